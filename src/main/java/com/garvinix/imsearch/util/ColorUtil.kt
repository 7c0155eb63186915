/*
 * Blends two #AARRGGBB colour strings channel by channel and writes the result back as a lowercase
 * #aarrggbb string.
 */
package com.garvinix.imsearch.util

import kotlin.math.roundToInt

/**
 * 颜色工具类
 * 提供颜色插值计算功能
 */
object ColorUtil {

    /**
     * 在两个颜色之间进行线性插值
     * @param startColor 起始颜色，格式为 #AARRGGBB
     * @param endColor 结束颜色，格式为 #AARRGGBB
     * @param fraction 插值系数
     * @return 插值后的颜色，格式为 #AARRGGBB
     */
    fun interpolateColor(startColor: String, endColor: String, fraction: Float): String {
        // 解析起始颜色
        val sA = startColor.substring(1, 3).toInt(16)
        // Each channel is two hex digits at fixed offsets after the '#', so the input must be
        // exactly nine characters; the blue channel takes everything from index 7.
        val sR = startColor.substring(3, 5).toInt(16)
        val sG = startColor.substring(5, 7).toInt(16)
        val sB = startColor.substring(7).toInt(16)

        // 解析结束颜色
        val eA = endColor.substring(1, 3).toInt(16)
        val eR = endColor.substring(3, 5).toInt(16)
        val eG = endColor.substring(5, 7).toInt(16)
        val eB = endColor.substring(7).toInt(16)

        // 计算中间值
        val a = (sA + (eA - sA) * fraction).roundToInt()
        // Example: a blue channel going from 0 to 255 at fraction 0.5 gives 127.5, which
        // roundToInt makes 128, written as 80.
        val r = (sR + (eR - sR) * fraction).roundToInt()
        val g = (sG + (eG - sG) * fraction).roundToInt()
        val b = (sB + (eB - sB) * fraction).roundToInt()

        return "#${a.toHexString()}${r.toHexString()}${g.toHexString()}${b.toHexString()}"
    }

    /**
     * 将整数转换为两位十六进制字符串
     */
    private fun Int.toHexString(): String {
        val hex = Integer.toHexString(this)
        return if (hex.length == 1) "0$hex" else hex
    }
}
