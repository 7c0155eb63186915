/*
 * A feedback screen that doubles as a report screen when started with from "report", which
 * retitles it and shows the report section. On submit, each picked image is uploaded through
 * UploadViewModel, the returned values are gathered into a list, and one feedback request carrying
 * the text, images and reported user id is sent. A loading dialog covers the whole chain and is
 * closed however it ends.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.ReportUserBinding
import com.garvinix.imsearch.entity.RequestFeedBack
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class FeedBackActivity : BindingActivity<ReportUserBinding>(R.layout.activity_feed_back, "问题反馈") {
    private val viewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }
    private val photoAdapter = PhotoUploadAdapter(3, 1, SelectMimeType.ofImage())

    /**
     * Read lazily from the launch intent set by Launcher.start. It is null when the activity was
     * started some other way, and null counts as normal feedback.
     */
    private val from by lazy {
        intent.getStringExtra("from")
    }
    private val reportUserId by lazy {
        intent.getStringExtra("reportUserId")
    }

    override fun initView() {
        if (from == "report") {
            supportActionBar?.title = "举报"
            setupToolbar("举报")
            binding.llReportUser.visibility = View.VISIBLE
        }

        val s = SpannableStringBuilder("有问题？立即询问在线客服")
        // Characters 8 to 11, the last four of the twelve-character text, open a support chat with
        // the helper account from prefs.
        s.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ConversationActivity.start(this@FeedBackActivity, PrefsManager.getInstance().helperAccount, "在线客服", "", "", true)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = Color.parseColor("#FFFFFF")
            }
        }, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A transparent highlight stops the span from flashing a background color when pressed.
        binding.tvContactService.highlightColor = Color.TRANSPARENT
        binding.tvContactService.text = s
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan.
        binding.tvContactService.movementMethod = LinkMovementMethod.getInstance()

        binding.imageList.adapter = photoAdapter
        binding.imageList.addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 10, 10))
    }

    fun onNext(v: View) {
        val data = photoAdapter.data
        // Entries with id 0 are left out, so only real picked items are uploaded.
        val list = data.filter {
            it.id != 0L
        }
        val urls = list.map {
            it.url
        }
        // Report mode needs at least one screenshot. Plain feedback may be sent with an empty
        // image list.
        if (from == "report" && urls.isEmpty()) {
            ToastUtils.showToast("请上传举报截图")
            return
        }

        val _this: FeedBackActivity = this@FeedBackActivity
        Observable.fromIterable(urls)
            .subscribeOnIoObserveOnMain()
            .doOnSubscribe {
                // Placed below the scheduler switch, so the loading dialog is shown on the
                // subscribing thread, which is the main thread here.
                LoadingDialog.show(_this)
            }
            .flatMap {
                // flatMap can run uploads at the same time and emit them as they finish, so the
                // list's order may differ from the adapter's order.
                viewModel.upload(it)
            }
            .toList()
            .toObservable()
            .flatMap {
                var s1:String
                // The fraud box wins over the violation box. When neither is checked, the third
                // category prefix is used.
                if (binding.cbFraud.isChecked) {
                    s1="欺诈行为-"
                }else if(binding.cbViolation.isChecked){
                    s1="账号违规-"
                }else{
                    s1="发布违规内容-"
                }
                val b: RequestFeedBack
                if (from == "report") {
                    s1 += binding.edittext.text
                    b = RequestFeedBack(
                        report_type = "0",
                        desc = s1,
                        imgs = it.toList(),
                        reported_user_id = reportUserId
                    )
                } else {
                    // Outside report mode the prefix is thrown away and only the typed text is
                    // sent. Both modes send report_type "0".
                    s1 = binding.edittext.text.toString()
                    b = RequestFeedBack(report_type = "0", desc = s1, imgs = it.toList(), reported_user_id = reportUserId)
                }
                return@flatMap Api.Companion.api.feedback(b)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on success, on error and on disposal, so the loading dialog never stays
                // open.
                LoadingDialog.dismissCurrent()
            }
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        _this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({ r: ApiResult<*> ->
                if (r.isOk) {
                    ToastUtils.showToast("已提交${if(from=="report") "举报" else "反馈"}")
                    finish()
                }
            }, { _: Throwable ->
                ToastUtils.showToast("提交失败")
            })
    }

    companion object Launcher {
        /**
         * Passing "report" as from turns on report mode. userId is sent as reported_user_id in
         * either mode.
         */
        fun start(context: Context, userId: String, from: String) {
            val i = Intent(context, FeedBackActivity::class.java)
            i.putExtra("reportUserId", userId)
            i.putExtra("from", from)
            context.startActivity(i)
        }
    }
}
