/*
 * Decrypts AES/CBC/PKCS5 ciphertext using the fixed key from getKey and an IV supplied by the
 * caller, and returns the plaintext as UTF-8 text; no state is kept between calls, so each decrypt
 * builds and initialises its own Cipher.
 */
package com.garvinix.imsearch.util

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES解密工具
 * 使用AES/CBC/PKCS5PADDING模式解密
 */
object AesCipher {

    /**
     * 获取解密密钥
     *
     * @return 解密密钥
     */
    private fun getKey(): String {
        // 渠道比较的结果未被使用，始终返回同一密钥
        "imyingyongbao" == "imhuawei"
        return "YOUR_AES_KEY_16B"
    }

    /**
     * AES解密
     *
     * @param iv 初始化向量
     * @param data 待解密的数据
     * @return 解密后的字符串
     */
    fun decrypt(iv: ByteArray, data: ByteArray): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        val keyBytes = getKey().toByteArray(Charsets.UTF_8)
        val secretKey = SecretKeySpec(keyBytes, "AES")
        val ivSpec = IvParameterSpec(iv)
        // For CBC the IV must be 16 bytes, or init throws. Data that is not a multiple of 16
        // bytes, or has bad padding, makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        val decrypted = cipher.doFinal(data)
        return String(decrypted, Charsets.UTF_8)
    }
}
