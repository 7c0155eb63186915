/*
 * Shows a screen built from a Notify passed as JSON in the "notify" intent extra, with its title,
 * subtitle, button text and users listed by SayHiAdapter. The users' ids are gathered into
 * userIds, which both click handlers send through sayHi, differing only in the boolean flag. Each
 * request runs on IO, observes on main behind a loading indicator, is disposed on ON_DESTROY, and
 * finishes the activity on success or error.
 */
package com.garvinix.imsearch.ui

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.gson.Gson
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.SplashNewManResultBinding
import com.garvinix.imsearch.entity.Notify
import com.garvinix.imsearch.entity.NotifyReq
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.SayHiAdapter
import com.garvinix.imsearch.util.setDebouncedClickListener

class SplashNewManResultActivity : BindingActivity<SplashNewManResultBinding>(
    R.layout.activity_splash_new_man_result
) {
    /**
     * Filled once in initView; when notify.users is null it stays empty and sayHi is sent with an
     * empty list.
     */
    private val userIds = ArrayList<String>()

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // The extra must be present; a missing one throws before anything is shown.
        val stringExtra: String = intent.getStringExtra("notify")!!

        val notify: Notify = Gson().fromJson<Notify>(stringExtra, Notify::class.java)
        // Transition names are set between postpone and start so the shared-element animation can
        // pair tvSayHi and llBody with the launching screen's views named "btnNext" and "llBody".
        postponeEnterTransition()
        ViewCompat.setTransitionName(binding.tvSayHi, "btnNext")
        ViewCompat.setTransitionName(binding.llBody, "llBody")
        startPostponedEnterTransition()


        val adapter = SayHiAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setVisibility(View.VISIBLE)

        notify.users?.forEach {
            userIds.add(it.id)
        }

        binding.tvTitle.setText(notify.title)
        binding.tvDesc.setText(notify.subTitle)
        binding.tvSayHi.setText(notify.button)

        adapter.setList(notify.users)

        // Closing sends the greeting request with false, then finishes once it answers or fails
        binding.btnClose.setDebouncedClickListener {
            RxUtils.withLoading(
                RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sayHi(NotifyReq(false, userIds))),
                this@SplashNewManResultActivity
            )
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this@SplashNewManResultActivity, Lifecycle.Event.ON_DESTROY)
                    )
                )
                .subscribe({ finish() }, { finish() })
        }

        // Sends true with the same ids.
        binding.tvSayHi.setDebouncedClickListener {
            RxUtils.withLoading(
                RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.sayHi(NotifyReq(true, userIds))),
                this@SplashNewManResultActivity
            )
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(this@SplashNewManResultActivity, Lifecycle.Event.ON_DESTROY)
                    )
                )
                .subscribe({ finish() }, { finish() })
        }
    }
}
