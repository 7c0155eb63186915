/*
 * Shows a prompt that cannot be dismissed except through its buttons and that sends the user to
 * the system notification settings. It records today's date in PrefsManager both when the dialog
 * is built and when the fragment is destroyed. XQuApplication.isDialogPending is set true in
 * onStart and reset to false in onDestroy.
 */
package com.garvinix.imsearch.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.ButtonBarBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.DeviceUtils

class TipOpenNotificationDialog(
) : DialogFragment() {

    private lateinit var binding: ButtonBarBinding
    /**
     * Fixed at false, so the dialog ignores back presses and touches outside it.
     */
    private var cancelable = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(R.layout.dialog_open_notification)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
            // Returns true while cancelable is false, so every key event is consumed, including
            // back.
            setOnKeyListener { _, _, _ -> !cancelable }
            binding = DataBindingUtil.inflate(LayoutInflater.from(this@TipOpenNotificationDialog.context), R.layout.dialog_open_notification, null, false)
            // Replaces the layout set above with the bound root view, so the listeners below
            // attach to the views actually shown.
            setContentView(binding.root)
            // Any exception from the date lookup, the preference write or the listener setup is
            // caught and discarded, and the dialog is still returned.
            try {
                //保存日期
                val currentDate = DeviceUtils.currentDate()
                PrefsManager.getInstance().todayDateDialog = currentDate

                binding.btnClose.setDebouncedClickListener {
                    dismissAllowingStateLoss()
                }
                binding.openNotification.setDebouncedClickListener {
                    DeviceUtils.openNotificationSettings(requireActivity())
                    dismissAllowingStateLoss()
                }
            } catch (e:Exception) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.isDialogPending = false
        val currentDate = DeviceUtils.currentDate()
        PrefsManager.getInstance().todayDateDialog = currentDate
    }

    override fun onStart() {
        super.onStart()
        val context = context
        // If the Activity is finishing, the background and the pending flag are left as they are;
        // a context that is not an Activity skips the flag too.
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
            val dialog = dialog
            val window = dialog!!.window
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            XQuApplication.isDialogPending = true
        }
    }

    companion object {
        fun newInstance(): TipOpenNotificationDialog {
            val args = Bundle()
            val fragment = TipOpenNotificationDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
