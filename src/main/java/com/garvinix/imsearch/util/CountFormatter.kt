/*
 * Shortens a count using 万 or 亿 units. For example, 1500000 gives 150万 by integer division, and
 * any value below 10000, including a negative one, prints unchanged.
 */
package com.garvinix.imsearch.util

import java.text.DecimalFormat

fun formatCount(count: Int): String = when {
    count in 10000..999_999 -> DecimalFormat("##.#").format(count / 10000f) + "万"
    count in 1_000_000..99_999_999 -> (count / 10000).toString() + "万"
    count > 99_999_999 -> DecimalFormat("##.#").format(count / 100000000f) + "亿"
    else -> "" + count
}
