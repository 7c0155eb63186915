package com.garvinix.imsearch.util

import androidx.fragment.app.FragmentManager
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.ui.dialog.TipOpenNotificationDialog

object PopupHelper {
    /**
     * After a chat is opened or unlocked: while the app may not post notifications, asks the user
     * to turn them on so replies are not missed. Shown once at a time (tag "notify-dialog", as on
     * the home screen), and never over a saved state.
     */
    @JvmStatic
    fun showPopup(fragmentManager: FragmentManager) {
        if (DeviceUtils.isNotificationEnabled(XQuApplication.application) || fragmentManager.isStateSaved) {
            return
        }
        val shown = fragmentManager.findFragmentByTag("notify-dialog")
        if (shown == null || !shown.isAdded) {
            TipOpenNotificationDialog.newInstance().show(fragmentManager, "notify-dialog")
        }
    }
}
