/*
 * Checks with the server whether the current user may chat with another user, shows a
 * certification or unlock dialog when the check calls for one, and also exposes a plain like
 * request.
 */
package com.garvinix.imsearch.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.entity.CanTalk
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.UnLockChatDialog
import io.reactivex.rxjava3.core.Observable

class CanTalkViewModel : ViewModel() {

    /**
     * The dialogs are shown as a side effect in doOnNext, and the user's gender and cert state are
     * checked before canTalk. The filter then passes a result only when it is OK and canTalk is
     * true, so callers receive nothing for failed or refused checks.
     */
    fun checkCanTalk(activity: FragmentActivity, model: UserEntity): Observable<ApiResult<CanTalk>> {
        return Api.Companion.api.canTalk(model.userId())
            .doOnNext{ result ->
                if (result.isOk) {
                    if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {
                        GirlVerifyDialog.newInstance()
                            .show(activity.supportFragmentManager, "cert-dialog")
                    } else if (!result.data.canTalk) {
                        UnLockChatDialog.newInstance(model, permission = result.data.permission)
                            .show(activity.supportFragmentManager, "unlock-chat")
                    }
                }
            }
            .filter { result ->
                result.isOk && result.data.canTalk
            }
    }

    fun likeUser(userId: String): Observable<ApiResult<Any>> {
        return Api.Companion.api.like(userId)
    }
}
