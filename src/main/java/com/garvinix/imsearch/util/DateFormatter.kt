/*
 * Turns Date values and epoch timestamps into Chinese-locale display strings, and parses
 * yyyy-MM-dd text back into dates. Each method builds its own SimpleDateFormat on every call, so
 * no formatter instance is shared between callers. formatMessageTime relies on isDayOffset to
 * choose a today, yesterday or seven-days-ago label.
 */
package com.garvinix.imsearch.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * 日期格式化工具类
 */
object DateFormatter {

    /**
     * 格式化日期
     */
    fun formatDate(date: Date): String {
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        return fmt.format(date)
    }

    /**
     * 判断是否是指定日期的N天前
     * @param date 要比较的日期
     * @param dayOffset 天数偏移，0=今天，1=昨天，7=7天前
     */
    fun isDayOffset(date: Date, dayOffset: Int): Boolean {
        val now = Calendar.getInstance(Locale.CHINA)
        val todayYear = now.get(Calendar.YEAR)
        val todayDayOfYear = now.get(Calendar.DAY_OF_YEAR)

        // Today's year and day-of-year must be read before the same Calendar is moved to the
        // target date.
        now.time = date
        val targetYear = now.get(Calendar.YEAR)
        val targetDayOfYear = now.get(Calendar.DAY_OF_YEAR)

        // Both dates must fall in the same year. For example, today as day 100 and a target on day
        // 99 with offset 1 match, but a target in the previous year never matches.
        return todayYear == targetYear && todayDayOfYear == (targetDayOfYear + dayOffset)
    }

    /**
     * 格式化相对时间（如：5分钟前、3小时前）
     * @param timestamp 时间戳
     * @param status 为0时五分钟内显示“在线”，否则显示“刚刚”
     */
    fun formatRelativeTime(timestamp: Long, status: Int = 0): String {
        // Elapsed seconds as a Double. Example: 5400 seconds reaches the 86400 branch and gives
        // 1.5, which rounds to 2小时前.
        val diff = ((System.currentTimeMillis() - timestamp) / 1000).toDouble()

        return when {
            diff < 300 -> {
                if (status == 0) "在线" else "刚刚"
            }
            diff <= 1800 -> {
                "${(diff / 60).roundToInt()}分钟前"
            }
            diff <= 3600 -> {
                "半小时前"
            }
            diff <= 86400 -> {
                "${(diff / 3600).roundToInt()}小时前"
            }
            diff <= 86400 * 7 -> {
                "${(diff / 86400).roundToInt()}天前"
            }
            // 86400 * 30 * 12 is 31,104,000 seconds, about 360 days; anything older is shown with
            // the full year.
            diff <= 86400 * 30 * 12 -> {
                val date = Date(timestamp)
                val fmt = SimpleDateFormat("MM/dd", Locale.CHINA)
                fmt.format(date)
            }
            else -> {
                val date = Date(timestamp)
                val fmt = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
                fmt.format(date)
            }
        }
    }

    /**
     * 解析日期字符串为Date对象
     */
    fun parseDate(str: String?): Date {
        if (str.isNullOrEmpty()) {
            return Date()
        }
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Text that does not match yyyy-MM-dd makes parse throw ParseException.
        return fmt.parse(str)!!
    }

    /**
     * 格式化短时间（如：10:30、10/18 10:30）
     * @param seconds 秒级时间戳
     */
    fun formatShortTime(seconds: Long): String {
        val date = Date(seconds * 1000)
        val todayFmt = SimpleDateFormat("HH:mm", Locale.CHINA)
        val thisYearFmt = SimpleDateFormat("MM/dd HH:mm", Locale.CHINA)
        val otherYearFmt = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)

        val now = Date()
        // The deprecated Date getters compare year, month and day in the default time zone.
        return if (now.year == date.year && now.month == date.month && now.date == date.date) {
            // 今天，只显示时间
            todayFmt.format(date)
        } else if (now.year == date.year) {
            // 今年，显示月/日 时:分
            thisYearFmt.format(date)
        } else {
            // 其他年份
            otherYearFmt.format(date)
        }
    }

    /**
     * 标准化日期字符串
     */
    @JvmStatic
    fun normalizeDate(str: String?): String {
        if (str.isNullOrEmpty() || str.length < 10) {
            return ""
        }
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        // Only the first ten characters are parsed, so any time part is dropped before the date is
        // formatted again.
        val date = fmt.parse(str.subSequence(0, 10).toString())
        return fmt.format(date)
    }

    /**
     * 格式化消息时间
     * @param seconds 秒级时间戳
     */
    @JvmStatic
    fun formatMessageTime(seconds: Long): String {
        val msgDate = Date(seconds * 1000)
        val todayFmt = SimpleDateFormat("HH:mm", Locale.CHINA)
        val thisWeekFmt = SimpleDateFormat("E HH:mm", Locale.CHINA)
        val otherWeekFmt = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)

        return when {
            // The checks run in order, so a message two to six days old, or more than seven days
            // old, falls through to the full date format.
            isDayOffset(msgDate, 0) -> {
                // 今天
                todayFmt.format(msgDate)
            }
            isDayOffset(msgDate, 1) -> {
                // 昨天
                "昨天 ${todayFmt.format(msgDate)}"
            }
            isDayOffset(msgDate, 7) -> {
                // 恰好7天前
                "星期${thisWeekFmt.format(msgDate)}"
            }
            else -> {
                // 其他日期
                otherWeekFmt.format(msgDate)
            }
        }
    }
}
