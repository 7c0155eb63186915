/*
 * Streams a file through MD5 in 8192-byte chunks and returns the digest as 32 lowercase hex
 * characters. Any exception, such as a missing file, is logged and turns into null.
 */
package com.garvinix.imsearch.helper

import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object ApkMD5Helper {
    private const val TAG = "ApkMD5Helper"

    /**
     * 获取 APK 文件的 MD5 哈希值
     * @param apkPath APK 文件的路径
     * @return MD5 哈希值，计算失败则返回 null
     */
    fun getMD5(apkPath: String): String? {
        try {
            val file = File(apkPath)
            val messageDigest = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(file)
            val buffer = ByteArray(8192)
            var read: Int

            try {
                // read returns -1 at end of stream, and each chunk is hashed only up to the count
                // actually read.
                while (inputStream.read(buffer).also { read = it } != -1) {
                    messageDigest.update(buffer, 0, read)
                }
            } finally {
                inputStream.close()
            }

            val md5Bytes = messageDigest.digest()
            var bigInt = BigInteger(1, md5Bytes)
            var md5Hex = bigInt.toString(16)

            // BigInteger drops leading zeros, so a digest starting with byte 0x0a gives 31 hex
            // characters and one "0" is prepended.
            while (md5Hex.length < 32) {
                md5Hex = "0$md5Hex"
            }

            return md5Hex
        } catch (e: Exception) {
            Log.e(TAG, "Error calculating MD5: ${e.message}")
            return null
        }
    }
}
