/*
 * Lets the user submit a new WeChat ID, or a social-profile ID when the hiddenWx preference is
 * set, together with a QR-code image. initView fills in the labels and the current ID and attaches
 * PhotoUploadAdapter. onNext validates the text and the selected photos, uploads each image
 * through UploadViewModel, collects the returned URLs and sends them with the ID via fixWechat.
 * The screen closes only on an ok reply.
 */
package com.garvinix.imsearch.ui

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
import com.garvinix.imsearch.databinding.SearchListBinding
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

/**
 * The title is chosen from hiddenWx once, when the activity is constructed; the other labels read
 * the flag again wherever they use it.
 */
class ModifyWxActivity : BindingActivity<SearchListBinding> (R.layout.activity_modify_wx,
    if (PrefsManager.getInstance().hiddenWx) "修改社交档案" else "修改微信") {

    private val viewModel by lazy { ViewModelProvider(this)[UploadViewModel::class.java] }

    private val photoAdapter: PhotoUploadAdapter = PhotoUploadAdapter(1, 1, SelectMimeType.ofImage())

    override fun initView() {
        binding.edittext.hint =
            if (PrefsManager.getInstance().hiddenWx) "请填写社交档案" else "请填写微信"
        binding.titleView.text = if (PrefsManager.getInstance().hiddenWx) "新社交档案号" else "新微信号"
        binding.subtitleView.text = if (PrefsManager.getInstance().hiddenWx) "社交档案二维码" else "微信二维码"
        val wx = UserEntity.instance.wx
        binding.edittext.setText(wx ?: "")

        binding.resultList.adapter = photoAdapter
        binding.resultList.addItemDecoration(SpacingItemDecoration(edgeHorizontal = 10, edgeVertical = 10))
    }

    fun onNext(v: View) {
        val wx = binding.edittext.text
        if (wx.isEmpty()) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请填写社交档案号" else "请填写微信号")
            return
        }
        val string = binding.edittext.text.toString()
        // Kotlin's matches needs the whole string to fit: 6 to 20 letters, digits, hyphens or
        // underscores. So "abc_12" passes, while "abc12" (5 chars) and "abc 123" fail.
        if (!Regex("[a-zA-Z0-9\\-\\_]{6,20}").matches(string)) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请填写正确的社交档案号" else "请填写正确的微信号")
            return
        }
        // Entries whose id is 0L are left out, and only the URLs of the rest are uploaded.
        val data = photoAdapter.data.filter { it.id != 0L }.map { it.url }
        if (data.isEmpty()) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请上传社交档案二维码" else "请上传微信二维码")
            return
        }
        // flatMap runs the uploads without keeping input order, and toList waits for all of them
        // before a single submit. Any failure ends in the error toast, doFinally hides the dialog
        // on success, error or disposal, and AutoDispose cuts the chain at ON_DESTROY.
        Observable.fromIterable(data).subscribeOnIoObserveOnMain()
            .doOnSubscribe { showLoading() }
            .flatMap { url ->
                return@flatMap uploadImage(url)
            }.toList().toObservable().flatMap { urls ->
                return@flatMap submitWechat(urls)
            }.observeOn(AndroidSchedulers.mainThread()).doFinally { hideLoading() }
            .to(
                AutoDispose.autoDisposable<ApiResult<Any>>(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({ result ->
                onSubmitResult(result)
            }, { error ->
                ToastUtils.showToast(error.message ?: "提交失败")
            })
    }

    private fun uploadImage(url: String): Observable<String> {
        return viewModel.upload(url)
    }

    /**
     * A non-ok reply shows nothing and keeps the screen open for another try.
     */
    private fun onSubmitResult(result: ApiResult<Any>) {
        if (result.isOk) {
            ToastUtils.showToast("已提交申请")
            finish()
        }
    }

    private fun submitWechat(urls: MutableList<String>): Observable<ApiResult<Any>> {
        // The ID is read from the field again at this point, and only the first collected URL is
        // sent.
        return Api.Companion.api.fixWechat(binding.edittext.text.toString(), urls.first())
    }

    private fun showLoading() {
        LoadingDialog.show(this)
    }

    private fun hideLoading() {
        LoadingDialog.dismissCurrent()
    }
}
