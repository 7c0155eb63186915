/*
 * Shows the about screen: a fixed version label, two buttons that open the user agreement and the
 * privacy policy in WebActivity, and a handler that either shows the version in a toast or opens
 * DebugActivity.
 */
package com.garvinix.imsearch.ui

import android.view.View
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.AboutBinding
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.policy.PolicyUrls
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener

/**
 * Desc : 关于我们
 */
class AboutActivity : BindingActivity<AboutBinding>(R.layout.activity_about, "关于我们") {
    override fun initView() {
        binding.tvCurrentVersion.text = "V1.1.8"

        // Both buttons use setDebouncedClickListener and pass the matching PolicyUrls address and
        // a page title to WebActivity.start.
        binding.btnUserProtocol.setDebouncedClickListener {
            WebActivity.start(this, PolicyUrls.getUserAgreementUrl(), "用户协议")
        }
        binding.btnPrivateProtocol.setDebouncedClickListener {
            WebActivity.start(this, PolicyUrls.getPrivacyPolicyUrl(), "隐私协议")
        }
    }

    fun goDebug(v: View) {
        // 只有 xqtest 渠道才能进入调试页
        if ("imyingyongbao" != "xqtest") {
            ToastUtils.showToast("当前版本V1.1.8")
        } else {
            startActivity(DebugActivity::class.java)
        }
    }
}
