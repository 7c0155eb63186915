/*
 * Returns the user-agreement and privacy-policy addresses for the fixed CHANNEL constant. In each
 * function every when branch yields the same address, so the constant picks a branch but not the
 * result, and changing an address means editing all three branches.
 */
package com.garvinix.imsearch.policy

/**
 * 根据渠道返回对应的隐私政策与用户协议 URL，目前各渠道均指向同一地址
 *
 * 使用方法：
 * val privacyUrl = PolicyUrls.getPrivacyPolicyUrl()
 * val agreementUrl = PolicyUrls.getUserAgreementUrl()
 */
object PolicyUrls {

    private const val CHANNEL = "imyingyongbao"

    fun getUserAgreementUrl(): String {
        return when (CHANNEL) {
            "xqhuawei", "xqoppo", "xqxiaomi" -> "https://www.legal-pages.example/law.html"
            "xqvivo" -> "https://www.legal-pages.example/law.html"
            // imyingyongbao、其他渠道默认
            else -> "https://www.legal-pages.example/law.html"
        }
    }

    fun getPrivacyPolicyUrl(): String {
        return when (CHANNEL) {
            "xqhuawei", "xqoppo", "xqxiaomi" -> "https://www.legal-pages.example/privacy.html"
            "xqvivo" -> "https://www.legal-pages.example/privacy.html"
            // imyingyongbao、其他渠道默认
            else -> "https://www.legal-pages.example/privacy.html"
        }
    }
}
