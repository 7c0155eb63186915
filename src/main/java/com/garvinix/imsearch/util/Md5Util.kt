package com.garvinix.imsearch.util

import java.security.MessageDigest

object Md5Util {
    /** The MD5 digest of the bytes as 32 lowercase hex digits. */
    fun getMd5Hex(bytes: ByteArray): String =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
}
