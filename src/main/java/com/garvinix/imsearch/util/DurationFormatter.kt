/*
 * Turns a millisecond duration into text by putting zero-padded minutes and seconds into a
 * pattern.
 */
package com.garvinix.imsearch.util

import java.util.Locale

object DurationFormatter {
    fun formatMinutesSeconds(durationMs: Long): String = formatPattern("mm:ss", durationMs)
    fun formatPattern(pattern: String, durationMs: Long): String {
        // Minutes are not wrapped at 60. For example, 3725000 ms gives minutes 62 and seconds 5,
        // printed as 62:05.
        val minutes = (durationMs / 60000).toInt()
        val seconds = ((durationMs / 1000) % 60).toInt()
        val mmText = String.format(Locale.getDefault(), "%02d", minutes)
        val ssText = String.format(Locale.getDefault(), "%02d", seconds)
        return pattern.replace("mm", mmText).replace("ss", ssText)
    }
}
