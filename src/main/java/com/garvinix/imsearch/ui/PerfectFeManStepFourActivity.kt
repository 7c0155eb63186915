/*
 * Collects an avatar, nickname, birthday and location permission, and enables the submit state
 * only when all four are present. onNext uploads the picked image through UploadViewModel and
 * passes the returned URL into a userUpdate call. On success it stores the returned user and shows
 * a dialog whose confirm starts face verification with FaceVerifyViewModel. The fields
 * tmpAvatarPath, verifyUrl and hasVerifyError carry state between these steps, so after a failed
 * verification the next onNext retries verification with the stored URL instead of uploading
 * again. On success the user goes to HomeActivity or CircleSecretActivity depending on the
 * hiddenWx preference, and the screen finishes.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.PerfectFeManStepFourBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.ui.dialog.RealVerifyDialog
import com.garvinix.imsearch.ui.dialog.TipOpenPermissionsDialog
import com.garvinix.imsearch.util.DateFormatter
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.PickerDialogs
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.FaceVerifyViewModel
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.garvinix.imsearch.viewmodel.UploadViewModel
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import io.reactivex.rxjava3.core.ObservableSource

class PerfectFeManStepFourActivity :
    BindingActivity<PerfectFeManStepFourBinding>(R.layout.activity_feman_verify_step_four, "魅力女生认证"), ImagePickerDialog.PickerListener {

    /**
     * Created on first use and scoped to this activity through ViewModelProvider, so it is
     * retained across configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }
    private val verifyViewModel by lazy {
        ViewModelProvider(this).get(FaceVerifyViewModel::class.java)
    }
    /**
     * Local path of the picked image, set only by onImagesPicked; while it is empty, submit stays
     * disabled and onNext stops with a toast.
     */
    private var tmpAvatarPath = ""
    /**
     * Set when the upload result reaches uploadAvatarAndUpdateUser and read later by verifyFace,
     * so verification only has a URL after an upload has succeeded in this activity instance.
     */
    private var verifyUrl = ""
    /**
     * Set by onVerifyError and never cleared here; once true, onNext skips the upload and only
     * reruns verifyFace.
     */
    private var hasVerifyError: Boolean = false

    /**
     * Recomputes canClick from scratch: it is cleared first and each check returns early, so it
     * ends true only when all four checks pass. Location counts as missing only when the label
     * reads exactly "请开启权限"; any other text passes.
     */
    private fun refreshSubmitButton() {
        binding.canClick = false
        if (tmpAvatarPath.isEmpty()) return
        if (binding.etName.text.isEmpty()) return
        if (binding.tvBirthday.text.isEmpty()) return
        if (binding.tvCityPermissions.text == "请开启权限") return
        binding.canClick = true
    }

    /**
     * Runs inside flatMap with the URL emitted by the upload. It records that URL for verification
     * and reads the name and birthday from the views at that moment, not at click time.
     */
    private fun uploadAvatarAndUpdateUser(url: String): ObservableSource<out ApiResult<*>> {
        verifyUrl = url
        val name = binding.etName.text.toString()
        // Appends a fixed midnight time to whatever date text the picker wrote into the view.
        val birthday = "${binding.tvBirthday.text} 00:00:00"
        return Api.Companion.api.userUpdate(UpdateUserEntity(avatar_url = url, username = name, birthday = birthday))
    }

    /**
     * Only an ok result advances; a non-ok result shows no toast and changes no view here.
     */
    private fun onUpdateUserResult(result: ApiResult<*>) {
        if (result.isOk) {
            // The cast assumes the payload is a UserEntity. It replaces the shared instance and
            // copies its avatar URL into preferences before the verify dialog opens.
            UserEntity.instance = result.data as UserEntity
            PrefsManager.getInstance().avatarUrl = result.data.avatar_url
            showRealVerify()
        }
    }

    override fun initView() {
        // Starts disabled; the listeners below re-evaluate it whenever an input changes.
        binding.canClick = false
        // The same hiddenWx flag later decides where onVerifySuccess navigates.
        if (PrefsManager.getInstance().hiddenWx) {
            binding.tvVerifyTip.visibility = View.GONE
            binding.btnVerify.visibility = View.GONE
        } else {
            binding.tvVerifyTip.visibility = View.VISIBLE
            binding.btnVerify.visibility = View.VISIBLE
        }
        //处理头像点击选择
        binding.ivAvatar.setDebouncedClickListener {
            // Results come back through onImagesPicked because this activity implements
            // PickerListener.
            val picker = ImagePickerDialog.newInstance(SelectMimeType.ofImage())
            picker.setPickerListener(this)
            picker.show(supportFragmentManager, "picker-dialog")
        }

        //处理用户名输入框
        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        //处理生日选择
        binding.tvBirthday.setDebouncedClickListener {
            // The keyboard is hidden first so it does not stay open over the date picker.
            DensityUtils.hideKeyboard(this)
            PickerDialogs.showBirthdayPicker(this, null) { date, _ ->
                binding.tvBirthday.text = DateFormatter.formatDate(date)
                refreshSubmitButton()
            }
        }


        //加载定位权限
        val requestPermissions = XXPermissions.with(this)
        // This request runs automatically each time initView runs. The interceptor shows an
        // explanation dialog, and the system request starts only from that dialog's callback.
        requestPermissions.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        //申请权限前先弹窗说明用途
        requestPermissions.interceptor(object : IPermissionInterceptor {
            override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
                val dialog = TipOpenPermissionsDialog.newInstance("缘遇圈需要开启位置权限，以便展示距离你最近的TA")
                dialog.setCallback {
                    // super calls the interface's default launchPermissionRequest, which performs
                    // the actual request.
                    super.launchPermissionRequest(activity, allPermissions, callback)
                }
                dialog.show(this@PerfectFeManStepFourActivity.supportFragmentManager, "TipOpenPermissionsDialog")
            }
        })

        //申请权限结果回调
        requestPermissions.request { permissions, isAllGranted ->
            if (isAllGranted) {
                // Only a full grant requests GPS and shows the granted label. Any denial sets the
                // label that both refreshSubmitButton and onNext treat as missing.
                LocationViewModel.requestGpsLocation(this)
                binding.tvCityPermissions.text = "已允许"
            } else {
                binding.tvCityPermissions.text = "请开启权限"

            }
            refreshSubmitButton()
        }

        //开启权限
        binding.tvCityPermissions.setDebouncedClickListener {
            // Tapping the status label repeats the same request with the same explanation dialog,
            // so the user can retry after a denial.
            val requestPermissions2 = XXPermissions.with(this)
            requestPermissions2.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

            //申请权限前先弹窗说明用途
            requestPermissions2.interceptor(object : IPermissionInterceptor {
                override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
                    val dialog = TipOpenPermissionsDialog.newInstance("缘遇圈需要开启位置权限，以便展示距离你最近的TA")
                    dialog.setCallback {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                    dialog.show(this@PerfectFeManStepFourActivity.supportFragmentManager, "TipOpenPermissionsDialog")
                }
            })

            //申请权限结果回调
            requestPermissions2.request { permissions, isAllGranted ->
                if (isAllGranted) {
                    LocationViewModel.requestGpsLocation(this)
                    binding.tvCityPermissions.text = "已允许"
                } else {
                    binding.tvCityPermissions.text = "请开启权限"
                    // Unlike the first request in initView, a denial here also passes the denied
                    // permissions to XXPermissions.startPermissionActivity.
                    XXPermissions.startPermissionActivity(this, permissions)   //权限被拒绝的情况
                }
                refreshSubmitButton()
            }

        }
    }

    /**
     * An empty list is ignored and keeps any earlier avatar; otherwise only the first path is
     * used, both as the stored path and as the circular preview.
     */
    override fun onImagesPicked(paths: List<String>) {
        if (paths.isNotEmpty()) {
            tmpAvatarPath = paths.first()
            Glide.with(this)
                .load(paths.first())
                .circleCrop()
                .into(binding.ivAvatar)
            refreshSubmitButton()
        }
    }

    private fun showRealVerify() {
        // Shown only after the user update succeeds; confirming is the only route into verifyFace
        // on the first attempt.
        val dialog = RealVerifyDialog.newInstance()
        dialog.setOnConfirm {
            //去认证
            verifyFace()
        }
        dialog.show(supportFragmentManager, "real-dialog")
    }

    private fun verifyFace() {
        with(RxUtils) {
            // autoDispose disposes the subscription at ON_DESTROY, so neither handler runs after
            // the activity is destroyed.
            verifyViewModel.startVerify(this@PerfectFeManStepFourActivity, verifyUrl)  //开始验证
                .subscribeOnIoObserveOnMain()
                .withLoading(this@PerfectFeManStepFourActivity)
                .autoDispose(this@PerfectFeManStepFourActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    onVerifySuccess(it)
                }, {
                    onVerifyError(it)
                })
        }
    }

    /**
     * Any emitted value takes the success path. Both branches navigate and then finish this
     * screen.
     */
    private fun onVerifySuccess(passed: Boolean) {
        ToastUtils.showToast("人脸认证成功")
        //如果隐藏微信，直接跳转到首页
        if (PrefsManager.getInstance().hiddenWx) {
            val it = Intent(this, HomeActivity::class.java)
            // CLEAR_TOP removes activities above an existing HomeActivity in the task instead of
            // stacking another copy.
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(it)
        } else {
            startActivity(CircleSecretActivity::class.java)
        }
        this@PerfectFeManStepFourActivity.finish()
    }

    /**
     * Shows the throwable's message inline in red and sets the retry flag, so the next onNext goes
     * straight to verifyFace.
     */
    private fun onVerifyError(e: Throwable) {
        ToastUtils.showToast("认证失败")
        hasVerifyError = true
        binding.tvError.text = e.message
        binding.tvError.setTextColor(Color.RED)
    }

    /**
     * The View parameter is unused, and the signature fits a layout click binding. It repeats the
     * checks of refreshSubmitButton in the same order, but a toast names the first missing field.
     */
    fun onNext(v: View) {
        binding.canClick = false
        if (tmpAvatarPath.isEmpty()) {
            ToastUtils.showToast("请上传头像")
            return
        }
        if (binding.etName.text.isEmpty()) {
            ToastUtils.showToast("请填写昵称")
            return
        }
        if (binding.tvBirthday.text.isEmpty()) {
            ToastUtils.showToast("请选择生日")
            return
        }
        if (binding.tvCityPermissions.text == "请开启权限") {
            ToastUtils.showToast("请开启位置权限")
            return
        }

        // Stays true while the upload and update run; nothing here clears it when they finish or
        // fail.
        binding.canClick = true

        // On the retry path verifyFace uses the verifyUrl kept from the earlier successful upload,
        // so the avatar is not uploaded again.
        if (hasVerifyError) {
            verifyFace()
            return
        }

        with(RxUtils) {
            // The upload's URL feeds the userUpdate call through flatMap. An error in either step
            // reaches the one error handler, which shows only a generic failure toast.
            viewModel.upload(tmpAvatarPath)
                .subscribeOnIoObserveOnMain()
                .withLoading(this@PerfectFeManStepFourActivity)
                .flatMap {
                    uploadAvatarAndUpdateUser(it)
                }
                .autoDispose(this@PerfectFeManStepFourActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    onUpdateUserResult(it)
                }, {
                    ToastUtils.showToast("提交失败")
                })
        }
    }

}
