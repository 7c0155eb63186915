/*
 * Puts the value from the unlock dialog into the user's wx field and the header, relabels the
 * unlock button as copy, and shows a tip dialog unless the showUnlock preference is set.
 */
package com.garvinix.imsearch.ui

import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.dialog.TipUnlockDialog
import com.garvinix.imsearch.ui.dialog.UnLockWechatDialog

class WechatUnlockListener(
    private val activity: ConversationActivity
) : UnLockWechatDialog.UnlockCallback {
    override fun onWechatRetrieved(result: String) {
        activity.user!!.wx = result
        activity.headerUserInfo.likeText.text = result
        activity.headerUserInfo.btnUnlock.text = "复制"
        if (!PrefsManager.getInstance().showUnlock) {
            TipUnlockDialog.newInstance().show(activity.supportFragmentManager, "unlock-dialog")
        }
    }
}
