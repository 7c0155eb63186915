/*
 * Sends a phrase picked from the word list dialog only when talking is allowed. A cached canTalk
 * of true goes straight through; otherwise the view model's check decides. The subscription is
 * disposed when the activity is destroyed.
 */
package com.garvinix.imsearch.ui

import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.AutoDispose
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.ui.dialog.WordListDialog
import io.reactivex.rxjava3.core.Observable

class WordSelectListener(private val activity: ConversationActivity) : WordListDialog.OnSendListener {
    override fun onSend(text: String) {
        Observable.just(activity.viewModel.canTalk)
            .subscribeOnIoObserveOnMain()
            .flatMap {
                if (it) {
                    return@flatMap Observable.just(it)
                }
                // The check passes only when both isOk and data.canTalk are true; this chain does
                // not write the outcome back to canTalk.
                activity.viewModel.checkTalk(activity, activity.user!!, text).map { result ->
                    result.isOk && result.data.canTalk
                }
            }
            .filter {
                // A false outcome drops the item, so nothing is sent and nothing is shown.
                it
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (it) {
                    activity.sendText(text)
                }
            }
    }

}
