/*
 * Hosts a captcha page in a WebView and returns its outcome to the caller as the activity result.
 * initView configures the WebView, registers JsBridge under the name "android" and loads the page.
 * The page then calls back into JsBridge to cancel, to hand over the solved randstr and ticket
 * with RESULT_OK, or to finish with result code 99. Back first walks the WebView history, and
 * onDestroy tears the WebView down before the activity goes.
 */
package com.garvinix.imsearch.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.WebViewBindingBase
import com.garvinix.imsearch.parent.BindingActivity

class CaptchaActivity : BindingActivity<WebViewBindingBase>(R.layout.activity_captcha) {

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Stops loading, drops history and cache and swaps in a blank page before destroy, all
        // ahead of super.onDestroy.
        binding.webView.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        binding.webView.setBackgroundColor(0)
        //  不允许加载HTTP和HTTPS混合内容
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //  声明WebView支持JS
        binding.webView.settings.javaScriptEnabled = true
        //  不支持缩放
        binding.webView.settings.setSupportZoom(false)
        //  不显示缩放工具
        binding.webView.settings.builtInZoomControls = false
        //  使用html中的viewport meta标签
        binding.webView.settings.useWideViewPort = true
        //  单列布局
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //  缩放内容以适应屏幕宽度
        binding.webView.settings.loadWithOverviewMode = true
        //  开启 DOM storage API 功能
        binding.webView.settings.domStorageEnabled = true
        // 声明js接口
        binding.webView.addJavascriptInterface(JsBridge(), "android")
        //  替换WebViewClient
        binding.webView.webViewClient = CaptchaWebViewClient()
        binding.webView.webChromeClient = CaptchaChromeClient()
        //  开启 database storage API 功能
        binding.webView.settings.databaseEnabled = true
        // LOAD_NO_CACHE makes each visit load the page from the network rather than from cache.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.loadUrl("https://img.captcha.example/captcha2.html")
    }

    inner class JsBridge {

        @JavascriptInterface
        fun cancelCaptcha() {
            // Finishes with no result set, so the caller receives RESULT_CANCELED.
            finish()
        }

        @JavascriptInterface
        fun getCaptchaData(randstr: String, ticket: String) {
            Intent().run {
                putExtra("randstr", randstr)
                putExtra("ticket", ticket)
                setResult(RESULT_OK, this)
            }
            finish()
        }

        @JavascriptInterface
        fun v1Login() {
            // 99 is a custom result code, distinct from RESULT_OK and RESULT_CANCELED, and carries
            // no data intent.
            setResult(99)
            finish()
        }
    }

    inner class CaptchaWebViewClient : WebViewClient() {
        /**
         * Always returns true, so the WebView never follows a link itself: https URLs are reloaded
         * in this view, and any other scheme is dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if ("https".equals(Uri.parse(url).scheme, ignoreCase = true)) {
                view.loadUrl(url)
            }
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return super.shouldInterceptRequest(view, request)
        }
    }

    inner class CaptchaChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, progress: Int) {
            // The bar is hidden at 100 and never shown again for later loads.
            if (progress == 100) binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?, result: JsResult?
        ): Boolean {
            // The alert text goes to standard output, then the default alert handling runs.
            System.out.println(message ?: "")
            return super.onJsAlert(view, url, message, result)
        }
    }
}
