/*
 * Collects an avatar, nickname, birthday and optional invite code from a new user, saves the
 * profile and then opens HomeActivity. initView wires up the avatar and birthday pickers. It also
 * starts a coroutine that gets a uid from a hidden WebView page and passes it to getKey to prefill
 * the invite code. onNext checks the required fields, uploads the picked file through
 * UploadViewModel, feeds the returned string into updateUserAvatar via flatMap, and hands the
 * result to handleUpdateResult. tmpAvatarPath and tempAvatar carry state from the picker through
 * the upload to the result handler.
 */
package com.garvinix.imsearch.ui

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.databinding.ActivityPerfectUserinfoBinding
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.util.DateFormatter
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.PickerDialogs
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.UploadViewModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 完善资料
 */
class PerfectUserInfoActivity: BindingActivity<ActivityPerfectUserinfoBinding>(R.layout.activity_perfect_userinfo,
    "完善资料"), ImagePickerDialog.PickerListener {

    val viewModel: UploadViewModel by lazy {
        ViewModelProvider(this)[UploadViewModel::class.java]
    }

    /**
     * Local path of the picked image; it stays empty until a pick succeeds, and onNext refuses to
     * continue while it is empty.
     */
    private var tmpAvatarPath = ""
    /**
     * updateUserAvatar stores the upload result here so that handleUpdateResult can write it to
     * prefs and to the user once the update succeeds.
     */
    private var tempAvatar = ""

    private fun updateUserAvatar(it: String): Observable<ApiResult<UserEntity>> {
        tempAvatar = it
        val nickname = binding.etName.text.toString()
        // Adds a midnight time to the date text the picker wrote, so the date-only field is sent
        // as a date-time string.
        val birthday = binding.tvBirthday.text.toString() + " 00:00:00"
        // An empty invite field is sent as null, not as an empty string.
        val inviteCode = if (binding.edRequestCode.text.isEmpty()) null else binding.edRequestCode.text.toString()
        return Api.Companion.api.userUpdate(UpdateUserEntity(avatar_url = it, username = nickname, birthday = birthday, invite = inviteCode))
    }

    /**
     * On a failed result nothing is shown and the activity stays open; the user can press next
     * again, which uploads the avatar again.
     */
    private fun handleUpdateResult(result: ApiResult<UserEntity>) {
        if (result.isOk) {
            UserEntity.instance = result.data as UserEntity
            // The uploaded avatar value replaces whatever avatar_url the server returned, both in
            // prefs and in the in-memory user.
            PrefsManager.getInstance().avatarUrl = tempAvatar
            UserEntity.instance.avatar_url = tempAvatar
            startActivity(HomeActivity::class.java)
            finish()
        }
    }

    override fun onImagesPicked(paths: List<String>) {
        if (paths.isNotEmpty()) {
            // Only the first path is kept, and an empty list leaves the earlier choice in place.
            tmpAvatarPath = paths.first()
            Glide.with(this).load(paths.first()).circleCrop().into(binding.ivAvatar)
        }
    }

    fun onNext(v: View) {
        if (tmpAvatarPath.isEmpty()) {
            ToastUtils.showToast("请上传头像")
            return
        }
        if (binding.etName.text.isEmpty()) {
            ToastUtils.showToast("请填写昵称")
            return
        }
        if (binding.tvBirthday.text.isEmpty()) {
            ToastUtils.showToast("请填写生日")
            return
        }
        // The profile update runs only after the upload emits its result, and the whole chain is
        // disposed on ON_DESTROY.
        viewModel.upload(tmpAvatarPath)
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .flatMap {
                updateUserAvatar(it)
            }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                handleUpdateResult(it)
            }
    }

    override fun initView() {
        // 头像选择
        binding.ivAvatar.setDebouncedClickListener {
            ImagePickerDialog.newInstance(SelectMimeType.ofImage()).apply {
                setPickerListener(this@PerfectUserInfoActivity)
            }.show(supportFragmentManager, "picker-dialog")
        }

        // 生日
        binding.tvBirthday.setDebouncedClickListener {
            DensityUtils.hideKeyboard(this)
            // The chosen date replaces the birthday text, which onNext requires to be non-empty.
            PickerDialogs.showBirthdayPicker(this, null) { date, _ ->
                binding.tvBirthday.text = DateFormatter.formatDate(date)
            }
        }

        // 获取 邀请码
        lifecycleScope.launch {
            // Suspends on the main thread until the page reports a uid or fails to load; an empty
            // uid is still passed to getKey.
            val uid = getPublicShareUid()
            Api.Companion.api.getKey(uid)
                .subscribeOnIoObserveOnMain()
                .withLoading(this@PerfectUserInfoActivity)
                .autoDispose(this@PerfectUserInfoActivity, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    // The invite field is filled only when the server returns a non-empty key, and
                    // request errors are just printed.
                    if (it.isOk && !it.data.isNullOrEmpty()) {
                        binding.edRequestCode.setText(it.data as CharSequence)
                    }
                }, { it.printStackTrace() })
        }
    }

    /**
     * Runs on Main because a WebView must be created and driven on the UI thread. It suspends
     * until the page calls syncPublicUid through the "android" bridge or fails to load, and yields
     * "" on a load failure or if the await throws.
     */
    suspend fun getPublicShareUid(): String = withContext(Dispatchers.Main) {
        // Built on applicationContext and never attached to a layout, so the page runs without
        // being shown.
        val webView = WebView(applicationContext)
        val result = CompletableDeferred<String>()
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.addJavascriptInterface(PublicUidBridge(result), "android")
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Any load error ends the wait with an empty uid; if the deferred is already
                // completed, this complete has no effect.
                result.complete("")
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                // Only an HTTP error on the main page ends the wait; errors on subresources are
                // ignored.
                if (request?.isForMainFrame == true) result.complete("")
            }
        }
        webView.loadUrl("https://www.app-site.example/fingerprint.html")
        val uid = try {
            result.await()
        } catch (_: Exception) {
            ""
        }
        // Teardown runs only after the await returns, so the bridge stays registered until the
        // page reports a uid or fails to load.
        webView.removeJavascriptInterface("android")
        webView.stopLoading()
        webView.clearHistory()
        webView.clearCache(true)
        // Destroy comes last, because the WebView must not be used after it is destroyed.
        webView.destroy()
        uid
    }
}
