/*
 * Shows a web page in a WebView and links the page to the app. The launcher passes url and title
 * extras, and initView sets up the view, sets cookies and loads the page. The page clients either
 * send a link to another app or let the view load it. Images reach the gallery by two paths: a
 * long press on an image offers a save item, and a page script can post a downloadImg message that
 * carries base64 data. Both paths ask for storage permission behind an explanatory dialog, do the
 * Glide work on an IO thread and save to the gallery on the main thread, with the work disposed on
 * destroy.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.WebBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.policy.PolicyUrls
import com.garvinix.imsearch.ui.dialog.TipOpenPermissionsDialog
import com.garvinix.imsearch.util.ImageSaver
import com.garvinix.imsearch.util.ToastUtils
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.io.File

class WebActivity : BindingActivity<WebBinding>(R.layout.activity_web, "...") {

    /**
     * Read on first use; the !! throws if the extra is absent, and start() always supplies both
     * extras, so launch through it.
     */
    private val url by lazy {
        intent.getStringExtra("url")!!
    }

    /**
     * The value "..." matches the placeholder passed to the superclass, and ChromeClient treats it
     * as "use the page's own title".
     */
    private val webTitle by lazy {
        intent.getStringExtra("title")!!
    }

    /**
     * Steps back through the WebView's history first, so back only closes the activity once the
     * page has no earlier entry.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Stops and blanks the page, and drops history, cache and child views before destroy(), so
     * nothing is left loading in a WebView that is being released; all of this runs before
     * super.onDestroy().
     */
    override fun onDestroy() {
        binding.webView.stopLoading()
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl("about:blank")
        binding.webView.removeAllViews()
        binding.webView.destroy()
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        setupToolbar(webTitle)
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(false)
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.domStorageEnabled = true
        // Exposes JsBridge to page scripts as window.android, which is how they reach
        // openInBrowser and postMessage.
        binding.webView.addJavascriptInterface(JsBridge(), "android");
        binding.webView.webViewClient = PageClient()
        binding.webView.webChromeClient = ChromeClient()
        binding.webView.settings.setDatabaseEnabled(true)
        // The page is always fetched from the network, and onDestroy also clears whatever cache
        // the view built up.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true);
        // Cookies are set for the target URL before loadUrl, so the very first request carries
        // client, version and the stored session key; flush() persists them.
        cookieManager.setCookie(url, "client=android")
        cookieManager.setCookie(url, "version=1.1.8")
        cookieManager.setCookie(url, "session_key=${PrefsManager.getInstance().sessionKey}")
        cookieManager.flush()
        binding.webView.loadUrl(url)
        // Long presses are checked for an image hit; the handler returns false, so the WebView's
        // own long-press handling still runs.
        binding.webView.setOnLongClickListener {
            onImageLongClick(this, it)
        }
    }

    inner class ChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            // The bar is hidden only when progress reaches 100; intermediate values leave it as
            // is.
            if (newProgress == 100) {
                binding.loadingBar.visibility = View.GONE
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            // The page title replaces the toolbar text only when the launcher passed the "..."
            // placeholder. In that case super is also called; otherwise the callback does nothing.
            if (webTitle == "...") {
                if (!title.isNullOrEmpty()) {
                    updateTitle(this@WebActivity, title)
                }
                super.onReceivedTitle(view, title)
            }
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Prints the alert text to standard output, then leaves the dialog handling to the
            // default behaviour.
            println(message ?: "")
            return super.onJsAlert(view, url, message, result)
        }
    }

    inner class PageClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any certificate error cancels the load rather than proceeding.
            handler.cancel()
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            return try {
                val url = request.url.scheme
                if (url != null && isExternalScheme(url)) {
                    // An intent: URI is turned into its Intent here; any other scheme becomes a
                    // VIEW intent for that URI.
                    val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                    // Only let the page open apps through their browsable entry points
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // Clearing the component and selector parsed from the URI means only intent
                    // resolution picks the target, not a class named by the page.
                    intent.component = null
                    intent.selector = null
                    // Assigning rather than adding the flag discards any flags parsed from the
                    // URI.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            } catch (e: Exception) {
                // If parsing fails or no app handles the intent, startActivity throws and the
                // WebView falls back to its default handling of the URL.
                return super.shouldOverrideUrlLoading(view, request);
            }
        }

        private fun isExternalScheme(url: String): Boolean {
            // Matching is by substring, not equality, so a scheme such as "tbopen123" or "tmallx"
            // also counts as external.
            return (url.contains("weixin")
                    || url.contains("alipays")
                    || url.contains("tel")
                    || url.contains("dianping") || url.contains("openapp.jdmobile")
                    || url.contains("tbopen") || url.contains("taobao")
                    || url.contains("tmall") || url.contains("pinduoduo"))
        }
    }

    inner class JsBridge() {

        @JavascriptInterface
        fun openInBrowser(targetUrl: String) {
            val target = Uri.parse(targetUrl)
            val scheme = target.scheme?.lowercase()
            if (scheme != "http" && scheme != "https") {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW, target)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            startActivity(intent)
        }

        @JavascriptInterface
        fun postMessage(message: String?) {
            // Switches to the main thread, because saving shows dialogs and starts a permission
            // request.
            runOnUiThread {
                handleMessage(message, this@WebActivity)
            }
        }

        private fun handleMessage(message: String?, activity: WebActivity) {
            Log.i("======", "postMessage: $message")
            if (message != null) {
                // Malformed JSON becomes an empty object, so it reaches no action instead of
                // throwing.
                val msg = try {
                    JSONObject(message)
                } catch (e: Exception) {
                    JSONObject()
                }

                // Expects a shape like {"data":{"action":"downloadImg","data":"<base64>"}}; a
                // missing "data" object or any other action does nothing.
                val data = msg.optJSONObject("data") ?: JSONObject()
                val action = data.optString("action")
                if (action == "downloadImg") {
                    val str = data.optString("data")
                    activity.saveImg(str)
                }
            }
        }
    }

    fun saveImg(base64: String) {
        // Asks for write-storage permission. The interceptor first shows TipOpenPermissionsDialog,
        // and only its callback continues into the default system request; the result then goes to
        // the base64 save path.
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(object : IPermissionInterceptor {
                // Explains the storage permission before the system request is shown
                override fun launchPermissionRequest(
                    activity: Activity,
                    allPermissions: MutableList<String>,
                    callback: OnPermissionCallback?
                ) {
                    val dialog =
                        TipOpenPermissionsDialog.newInstance("示例应用需要开启存储权限，以便保存图片到您的相册")
                    dialog.setCallback {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                    dialog.show(supportFragmentManager, "TipOpenPermissionsDialog")
                }
            })
            .request { permissions, allGranted ->
                onBase64PermissionResult(this@WebActivity, base64, permissions, allGranted)
            }
    }

    companion object {

        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        /** An https page of the app's own site, the only kind an app://web link opens in this view. */
        fun isOwnPage(url: String): Boolean = Uri.parse(url).let {
            // The URL passes when its scheme is exactly "https" and its host equals the user
            // agreement URL's host; an http URL on that same host is rejected.
            it.scheme == "https" && it.host == Uri.parse(PolicyUrls.getUserAgreementUrl()).host
        }

        fun updateTitle(activity: WebActivity, title: String) {
            activity.setupToolbar(title)
        }

        fun onImagePermissionResult(
            activity: WebActivity,
            re: Ref.ObjectRef<HitTestResult>,
            permissions: List<String>,
            allGranted: Boolean
        ) {
            saveImageWithPermission(activity, re, permissions, allGranted)
        }

        fun onBase64PermissionResult(
            activity: WebActivity,
            base64: String,
            permissions: List<String>,
            allGranted: Boolean
        ) {
            saveBase64WithPermission(activity, base64, permissions, allGranted)
        }

        fun onImageLongClick(activity: WebActivity, view: View): Boolean {
            // The hit-test result is captured at press time and carried through the dialog and
            // permission callbacks, so the later download uses the image that was pressed.
            val re = Ref.ObjectRef<HitTestResult>()
            re.element = activity.binding.webView.hitTestResult
            // Only image hits, plain or inside a link, get the menu; the menu has one item, index
            // 0.
            if (re.element.type == HitTestResult.IMAGE_TYPE || re.element.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                AlertDialog.Builder(activity)
                    .setItems(arrayOf<CharSequence>("保存图片")) { di, i ->
                        onSaveImageClick(
                            activity,
                            re,
                            di,
                            i
                        )
                    }
                    .show()
            }
            return false
        }

        private fun onSaveImageClick(
            activity: WebActivity,
            re: Ref.ObjectRef<HitTestResult>,
            di: DialogInterface?,
            i: Int
        ) {
            if (i == 0) {
                // Uses the same permission flow as saveImg, with the dialog shown on the
                // activity's fragment manager.
                XXPermissions.with(activity)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .interceptor(object : IPermissionInterceptor {
                        // Explains the storage permission before the system request is shown
                        override fun launchPermissionRequest(
                            requestActivity: Activity,
                            allPermissions: MutableList<String>,
                            callback: OnPermissionCallback?
                        ) {
                            val dialog =
                                TipOpenPermissionsDialog.newInstance("示例应用需要开启存储权限，以便保存图片到您的相册")
                            dialog.setCallback {
                                super.launchPermissionRequest(requestActivity, allPermissions, callback)
                            }
                            dialog.show(activity.supportFragmentManager, "TipOpenPermissionsDialog")
                        }
                    })
                    .request { permissions, allGranted ->
                        onImagePermissionResult(activity, re, permissions, allGranted)
                    }
            }
            // The menu is dismissed whatever item was chosen, even before the permission result
            // arrives.
            di?.dismiss()
        }

        private fun saveImageWithPermission(
            activity: WebActivity,
            re: Ref.ObjectRef<HitTestResult>,
            permissions: List<String>,
            allGranted: Boolean
        ) {
            // If permission is denied, the filter emits nothing, so no download, toast or error
            // follows. Otherwise Glide's blocking get() runs on the IO scheduler and the save runs
            // on the main thread. Everything is disposed at ON_DESTROY, and failures are only
            // logged.
            Observable.just(allGranted)
                .filter { isGranted(it) }
                .subscribeOn(Schedulers.io())
                .map { downloadImage(activity, re, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            activity,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe({
                    onImageSaved(activity, it)
                }, { e ->
                    Log.e("WebActivity", "save image failed", e)
                })
        }

        private fun isGranted(it: Boolean): Boolean {
            // Returns its input, so the filter passes exactly when all permissions were granted.
            return it
        }

        private fun downloadImage(
            activity: WebActivity,
            re: Ref.ObjectRef<HitTestResult>,
            it: Boolean
        ) =
            Glide.with(activity)
                .downloadOnly()
                .load(re.element.extra)
                .submit()
                .get()

        private fun onImageSaved(activity: WebActivity, it: File) {
            // The toast is shown before the gallery copy is made.
            ToastUtils.showToast("图片已保存")
            ImageSaver.saveImageToGallery(activity, it)
        }

        private fun saveBase64WithPermission(
            activity: WebActivity,
            base64: String,
            permissions: List<String>,
            allGranted: Boolean
        ) {
            // Same chain as the long-press path, but the IO step decodes the posted base64. Bad
            // input throws inside map and ends in the logged error, not in a save.
            Observable.just(allGranted)
                .filter { isAllowed(it) }
                .subscribeOn(Schedulers.io())
                .map { decodeBase64ToFile(base64, activity, it) }
                .observeOn(AndroidSchedulers.mainThread())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            activity,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe({
                    onBase64Saved(activity, it)
                }, { e ->
                    Log.e("WebActivity", "save base64 image failed", e)
                })
        }

        private fun isAllowed(it: Boolean): Boolean {
            return it
        }

        private fun decodeBase64ToFile(
            base64: String,
            activity: WebActivity,
            it: Boolean
        ): File {
            // Base64.DEFAULT accepts standard base64 with line breaks; text that is not valid
            // base64 throws IllegalArgumentException.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            // Glide turns the raw bytes into a file in its cache, which is what ImageSaver takes.
            return Glide.with(activity)
                .downloadOnly()
                .load(bytes)
                .submit()
                .get()
        }

        private fun onBase64Saved(activity: WebActivity, it: File) {
            // Unlike onImageSaved, this path shows no toast.
            ImageSaver.saveImageToGallery(activity, it)
        }
    }
}
