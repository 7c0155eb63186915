/*
 * Collects a social account ID and a QR code image for the third verification step. The image is
 * uploaded through UploadViewModel, and the ID is sent with the upload result to Api fixWechat.
 * The picker callback, the text watcher and onNext all share imagePath. Both listeners set
 * binding.agreed only when an image is chosen and the ID is non-empty, and onNext also checks the
 * ID format. Hints and toasts change wording with PrefsManager hiddenWx.
 */
package com.garvinix.imsearch.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.CheckBoxBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

//交友档案编号/二维码
class PerfectFeManStepThreeActivity :
    BindingActivity<CheckBoxBinding>(R.layout.activity_feman_verify_step_three, "魅力女生认证") {

    /**
     * Created on first access through ViewModelProvider and scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(UploadViewModel::class.java) }

    /**
     * Stays empty until the picker returns at least one path, and the empty checks in onNext and
     * in the agreed logic rely on that.
     */
    var imagePath: String = ""

    fun onNext(v: View) {
        binding.agreed = false

        if (binding.editText.text.isEmpty()) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请填写社交档案号" else "请填写微信号")
            return
        }

        // The whole ID must be 6 to 20 letters, digits, hyphens or underscores, so "abc_12" passes
        // while "abc" or an ID with a space fails.
        if (!(binding.editText.text.toString().matches(Regex("[a-zA-Z0-9\\-\\_]{6,20}")))) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请填写正确的社交档案号" else "请填写正确的微信号")
            return
        }

        if (imagePath.isEmpty()) {
            ToastUtils.showToast(if (PrefsManager.getInstance().hiddenWx) "请上传社交档案二维码" else "请上传微信二维码")
            return
        }

        // A one-item stream: toList gathers the upload result into a list, and fixWechat takes its
        // first element as the image value.
        Observable.fromIterable(listOf(imagePath))
            .subscribeOnIoObserveOnMain()
            .doOnSubscribe {
                // The loading dialog opens on subscription, and doFinally closes it after success,
                // error or disposal.
                LoadingDialog.show(this)
            }
            .flatMap {
                viewModel.upload(it)
            }
            .toList()
            .toObservable()
            .flatMap {
                Api.Companion.api.fixWechat(
                    binding.editText.text.toString(),
                    it.first()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                LoadingDialog.dismissCurrent()
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // Only an isOk response moves on to step four, and this step is then finished so
                // going back does not return to it.
                if (it.isOk) {
                    startActivity(PerfectFeManStepFourActivity::class.java)
                    finish()
                }
            }, {
                // Any upload or request error gets the same retry toast.
                ToastUtils.showToast("提交失败，请重试")
            })
    }

    override fun initView() {
        binding.editText.hint = if (PrefsManager.getInstance().hiddenWx) "请输入您的社交档案号" else "请输入您的微信号"
        binding.hintText.text = if (PrefsManager.getInstance().hiddenWx) "请上传与上方微信匹配的社交档案二维码\n以便客服核实匹配不通过将不会通过哦～" else "请上传与上方微信匹配的微信二维码\n以便客服核实匹配不通过将不会通过哦～"

        // Recomputes agreed after every edit, matching the check done after an image pick.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.agreed = imagePath.isNotEmpty() && binding.editText.text.isNotEmpty()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        binding.icon.setDebouncedClickListener {
            val dialog = ImagePickerDialog.newInstance(SelectMimeType.ofImage())
            // Captures the activity because inside the listener object this refers to the
            // listener, and Glide.with needs the activity.
            val activity = this
            dialog.setPickerListener(object : ImagePickerDialog.PickerListener {
                override fun onImagesPicked(paths: List<String>) {
                    // An empty pick keeps any earlier image, and only the first path is used.
                    if (paths.isNotEmpty()) {
                        Glide.with(activity).load(paths.first()).into(binding.icon)
                        imagePath = paths.first()
                    }
                    binding.agreed = imagePath.isNotEmpty() && binding.editText.text.isNotEmpty()
                }
            })
            dialog.show(supportFragmentManager, "real-dialog")
        }
    }
}
