/*
 * Verification screen where the user may replace their avatar before a face check. A picked image
 * is held in tmpAvatarPath and only previewed until next is tapped. On next, a pending image is
 * uploaded and saved through userUpdate before the real-person dialog appears. With no pending
 * image the dialog appears directly. Confirming the dialog runs face verification, which on
 * success opens the home screen and on failure marks the title in red.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.RadioItemBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.ui.dialog.RealVerifyDialog
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.FaceVerifyViewModel
import com.garvinix.imsearch.viewmodel.UploadViewModel

class PerfectManActivity : BindingActivity<RadioItemBinding>(
    R.layout.activity_man_verify, "精英男士认证"
), ImagePickerDialog.PickerListener {

    private val verifyViewModel by lazy {
        ViewModelProvider(this)[FaceVerifyViewModel::class.java]
    }

    private val uploadViewModel by lazy {
        ViewModelProvider(this)[UploadViewModel::class.java]
    }

    /**
     * An empty string means no new avatar is pending. It is cleared only after the server accepts
     * the update.
     */
    private var tmpAvatarPath = ""

    override fun initView() {
        // Shows the stored avatar after a 50 ms delay, using the round default drawable for both
        // fallback images.
        binding.imageView.postDelayed({
            runOnUiThread {
                ImageLoader.loadImage(
                    this,
                    UserEntity.instance.avatar_url,
                    binding.imageView,
                    R.drawable.def_avatar_round,
                    R.drawable.def_avatar_round,
                    isCircleCrop = true
                )
            }
        }, 50)

        binding.imageView.setDebouncedClickListener {
            val dialog = ImagePickerDialog.newInstance(SelectMimeType.ofImage())
            dialog.setPickerListener(this)
            dialog.show(supportFragmentManager, "picker-dialog")
        }
    }

    override fun onImagesPicked(paths: List<String>) {
        if (paths.isNotEmpty()) {
            // Only the first picked path is kept. An empty pick leaves any earlier pending path
            // unchanged.
            tmpAvatarPath = paths.first()
            Glide.with(this)
                .load(paths.first())
                .circleCrop()
                .into(binding.imageView)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onNext(view: View) {
        if (tmpAvatarPath.isNotEmpty()) {
            // The upload's URL is passed into userUpdate, and both result and URL travel on so the
            // URL can be saved locally.
            uploadViewModel.upload(tmpAvatarPath)
                .subscribeOnIoObserveOnMain()
                .withLoading(this)
                .flatMap { url ->
                    Api.Companion.api.userUpdate(
                        UpdateUserEntity(
                            avatar_url = url
                        )
                    ).map { result -> result to url }
                }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe { (result, url) ->
                    if (result.isOk) {
                        // If the result is not ok, nothing is shown.
                        // The path is cleared and avatarUrl saved only once userUpdate is ok.
                        PrefsManager.getInstance().avatarUrl = url
                        // When userUpdate is not ok the path stays set, so the next tap uploads
                        // the same file again.
                        tmpAvatarPath = ""
                        showRealVerify()
                    }
                }
        } else {
            showRealVerify()
        }
    }

    private fun showRealVerify() {
        val dialog = RealVerifyDialog.newInstance()
        // Face verification starts only from the dialog's confirm, not directly from onNext.
        dialog.setOnConfirm {
            this.startFaceVerify()
        }
        dialog.show(supportFragmentManager, "real-dialog")
    }

    private var avatarVerifyFailed = false

    private fun startFaceVerify() {
        verifyViewModel.startVerify(this)
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ _ ->
                ToastUtils.showToast("人脸认证成功")
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TOP with NEW_TASK brings HomeActivity to the front and removes activities
                // stacked above it. finish then closes this screen too.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }, { error ->
                ToastUtils.showToast(error.message ?: "认证失败")
                avatarVerifyFailed = true
                // On failure the user stays on this screen with a red warning and can pick a new
                // avatar and tap next again.
                binding.titleView.text = "头像认证失败，请确保头像为本人头像，且清晰无遮挡"
                binding.titleView.setTextColor(Color.RED)
            })
    }

}
