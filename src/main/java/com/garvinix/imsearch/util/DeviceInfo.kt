/*
 * Supplies device identifiers: the wlan0 MAC address as colon-separated hex, random UUIDs without
 * dashes, and a device id that is built once and cached through PrefsManager, so later calls
 * return the stored value.
 */
package com.garvinix.imsearch.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.garvinix.imsearch.db.PrefsManager
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.UUID

/**
 * 设备信息获取工具类
 * 用于获取和生成设备唯一标识
 */
object DeviceInfo {

    /**
     * 获取MAC地址
     *
     * @return MAC地址字符串，获取失败返回null
     */
    fun getMacAddress(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only wlan0 is examined. If there is no such interface or an exception occurs,
                // the result is null; if wlan0 has no hardware address, the result is an empty
                // string.
                if (!nif.name.equals("wlan0", ignoreCase = false)) continue
                val macBytes = nif.hardwareAddress ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte becomes two uppercase hex digits followed by a colon; the trailing
                    // colon is removed below.
                    res1.append(String.format("%02X:", b))
                }
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 生成UUID
     *
     * @return 32位小写的UUID字符串
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
            .replace("-", "")
            .lowercase(Locale.getDefault())
    }

    /**
     * 获取设备ID
     * 如果未生成过，则生成一个新的设备ID并保存
     *
     * @param context 上下文
     * @return 设备ID字符串
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        var deviceId = PrefsManager.getInstance().uuid
        if (deviceId.isEmpty()) {
            val androidId = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            val androidIdHash = Md5Util.getMd5Hex(androidId.toByteArray())
            // The hash of ANDROID_ID is joined with a fresh UUID and hashed again. A newly
            // generated id therefore differs every time, and only the saved copy keeps it stable.
            deviceId = Md5Util.getMd5Hex((androidIdHash + generateUuid()).toByteArray())
            PrefsManager.getInstance().uuid = deviceId
        }
        return deviceId
    }
}
