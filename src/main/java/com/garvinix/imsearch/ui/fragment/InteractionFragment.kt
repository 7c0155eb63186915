/*
 * Shows the interaction records as a paged list and routes taps on them. Each page comes from
 * interActionList, with keyword replaced by the response's next_url. A tapped record either opens
 * its target through SchemeFilterActivity or, for verification targets, enters onVerifyClick. That
 * method sends the user to the profile step they still need, based on certification, gender and a
 * fresh myInfo fetch.
 */
package com.garvinix.imsearch.ui.fragment

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.ItemInterAction
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.ListFragment
import com.garvinix.imsearch.ui.PerfectFeManStepFourActivity
import com.garvinix.imsearch.ui.PerfectFeManStepOneActivity
import com.garvinix.imsearch.ui.PerfectFeManStepThreeActivity
import com.garvinix.imsearch.ui.PerfectFeManStepTwoActivity
import com.garvinix.imsearch.ui.PerfectManActivity
import com.garvinix.imsearch.ui.SchemeFilterActivity
import com.garvinix.imsearch.ui.adapter.InterActionAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import io.reactivex.rxjava3.core.Observable

/*
 * 互动记录Fragment
 */
class InteractionFragment: ListFragment<ItemInterAction, ViewDataBinding>() {
    override fun initView() {
        super.initView()
        recyclerView.addItemDecoration(SpacingItemDecoration(insetTop = 10))
        enableLoadMore(true)
    }
    override fun showEmptyView(imageRes: Int, title: CharSequence?, subtitle: CharSequence?, listener: View.OnClickListener?) {
        // Only the caller's listener is kept; the image and title are fixed to the interaction
        // empty state.
        super.showEmptyView(R.mipmap.def_empty_action, "还没有互动记录哦，快去多多互动吧～", null, listener)
    }
    override fun createAdapter(): BaseQuickAdapter<ItemInterAction, *> {
        return InterActionAdapter().apply {
            // Element 3 of display_text holds the target. One containing userVerify starts
            // verification, and anything else goes to SchemeFilterActivity as action_url.
            // A list with fewer than four elements makes the tap do nothing.
            setOnItemClickListener { _, _, position ->
                val action = this.getItem(position)
                if (action.display_text.size > 3) {
                    if (action.display_text[3].contains("userVerify")) {
                        onVerifyClick()
                    } else {
                        val intent = Intent(requireContext(), SchemeFilterActivity::class.java)
                        intent.putExtra("action_url", action.display_text[3])
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun createObservable(): Observable<List<ItemInterAction>> {
        return Api.Companion.api.interActionList(keyword).map {
            // keyword becomes the next-page cursor before the records are handed on.
            keyword = it.meta.next_url
            it.data.interactions
        }
    }

    /**
     * Decides first from the cached UserEntity.instance and checks the server profile only for
     * users who are neither certified nor gender 1.
     */
    fun onVerifyClick() {
        when {
            // Already certified users only see a notice, and both of its buttons run no extra
            // action.
            UserEntity.instance.isCert -> {
                XPopup.Builder(requireContext())
                    .asConfirm("提示", "您已认证，无需再认证", "取消", "确定",
                        EmptyConfirmListener(),
                        EmptyCancelListener(), true).show()
            }
            // Gender 1 skips the server check and goes straight to PerfectManActivity.
            UserEntity.instance.gender == 1 -> {
                startActivity(Intent(requireContext(), PerfectManActivity::class.java))
            }
            else -> {
                // myInfo runs on an IO thread, delivers on the main thread and shows a loading
                // indicator. Responses whose isOk is false are filtered out, so the tap then has
                // no visible result.
                val observable = with(RxUtils) {
                    Api.Companion.api.myInfo()
                        .subscribeOnIoObserveOnMain()
                        .withLoading(requireContext())
                        .filter {
                            it.isOk
                        }
                }
                observable
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        // The checks run in order and the first unmet requirement wins. Height 0
                        // opens step one regardless of the rest. With height 170, two album photos
                        // and an empty wx, step three opens unless verifyHiddenWx is set, in which
                        // case step four does.
                        when {
                            it.data.me.height == 0 -> startActivity(Intent(requireContext(), PerfectFeManStepOneActivity::class.java))
                            it.data.me.album.size < 2 -> startActivity(Intent(requireContext(), PerfectFeManStepTwoActivity::class.java))
                            (!PrefsManager.getInstance().verifyHiddenWx) && it.data.me.wx.isNullOrEmpty() -> {
                                startActivity(Intent(requireContext(), PerfectFeManStepThreeActivity::class.java))
                            }
                            else -> {
                                startActivity(Intent(requireContext(), PerfectFeManStepFourActivity::class.java))
                            }
                        }
                    }
            }
        }
    }

    /**
     * Do-nothing listeners for the certified-user notice, so pressing either button runs no
     * further code.
     */
    class EmptyConfirmListener: OnConfirmListener {
        override fun onConfirm() {
            //No-Op
        }

    }
    class EmptyCancelListener: OnCancelListener {
        override fun onCancel() {
            //No-Op
        }
    }
}
