/*
 * Unit checks of three helpers, each by sample inputs and the text or clicks they produce: count
 * abbreviation, relative times and date normalising from DateFormatter, and the debounced click
 * listener.
 */
package com.garvinix.imsearch.util

import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    @Test
    fun countsAbbreviateInTenThousandsAndHundredMillions() {
        assertEquals("9999", formatCount(9999))
        // Examples of the rounding. 12345 is 1.2345万, shown with one decimal. 1234567 is
        // 123.4567万, shown with none. 99,999,999 stays 9999万 rather than rounding up to 1亿.
        assertEquals("1.2万", formatCount(12345))
        assertEquals("123万", formatCount(1234567))
        assertEquals("9999万", formatCount(99_999_999))
        assertEquals("1.5亿", formatCount(150_000_000))
    }

    @Test
    fun relativeTimesFollowTheirThresholds() {
        // A single now feeds every case, and each offset sits well inside its band, so the clock
        // moving on while the formatter runs does not change the result.
        val now = System.currentTimeMillis()
        assertEquals("在线", DateFormatter.formatRelativeTime(now - 60_000))
        assertEquals("刚刚", DateFormatter.formatRelativeTime(now - 60_000, 1))
        // Worked offsets: 450,000 ms is 7.5 min and gives 8分钟前. 3,000,000 ms is 50 min and gives
        // 半小时前. 5,400,000 ms is 90 min and gives 2小时前. A one-minute-old time reads 在线 by default
        // but 刚刚 when the second argument is 1.
        assertEquals("8分钟前", DateFormatter.formatRelativeTime(now - 450_000))
        assertEquals("半小时前", DateFormatter.formatRelativeTime(now - 3_000_000))
        assertEquals("2小时前", DateFormatter.formatRelativeTime(now - 5_400_000))
        assertEquals("3天前", DateFormatter.formatRelativeTime(now - 3 * 86_400_000L))
        val monthAgo = now - 30 * 86_400_000L
        // From 30 days back the result is a plain month/day date, built here in the default time
        // zone with Locale.CHINA.
        assertEquals(SimpleDateFormat("MM/dd", Locale.CHINA).format(Date(monthAgo)), DateFormatter.formatRelativeTime(monthAgo))
        assertEquals("2024-05-06", DateFormatter.normalizeDate("2024-05-06 10:20:30"))
        // Only the first ten characters of a zero-padded yyyy-MM-dd survive. An unpadded date
        // gives an empty string.
        assertEquals("", DateFormatter.normalizeDate("2024-5-6"))
    }

    @Test
    fun aSecondClickWithin200msOnAnyViewIsIgnored() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val clicks = mutableListOf<String>()
        val a = View(context).apply { setDebouncedClickListener { clicks += "a" } }
        val b = View(context).apply { setDebouncedClickListener { clicks += "b" } }
        // The clock is moved 1 s forward first, so the first clicks are not measured against the
        // clock's starting time.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        a.performClick()
        b.performClick()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        b.performClick()
        // a and b at the same instant both count, so one view's click does not block the other. b
        // again exactly 200 ms later is dropped, so the 200 ms limit itself still counts as too
        // soon.
        assertEquals(listOf("a", "b"), clicks)
    }
}
