package com.garvinix.imsearch.util

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Blurs bitmaps in plain code (no RenderScript, which newer Android versions drop).
 */
object BlurUtils {
    /** Above this radius the bitmap is first scaled down, which blurs the same for far less work. */
    private const val MAX_WORKING_RADIUS = 25f

    /**
     * A blurred copy of bitmap; the source is left as it is. Large radii blur a copy scaled down by
     * radius / 25, so the result may be smaller than the source (an ImageView scales it back up).
     * Three box-blur passes in each direction come close to a Gaussian blur of that radius.
     */
    @JvmStatic
    fun blur(context: Context?, bitmap: Bitmap, radius: Float): Bitmap {
        val factor = max(1f, ceil(radius / MAX_WORKING_RADIUS))
        val width = max(1, (bitmap.width / factor).roundToInt())
        val height = max(1, (bitmap.height / factor).roundToInt())
        val source = if (factor > 1f) Bitmap.createScaledBitmap(bitmap, width, height, true) else bitmap
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        val r = max(1, (radius / factor).roundToInt())
        val pixels = IntArray(width * height)
        out.getPixels(pixels, 0, width, 0, 0, width, height)
        val buffer = IntArray(pixels.size)
        repeat(3) {
            boxBlur(pixels, buffer, width, height, r, horizontal = true)
            boxBlur(buffer, pixels, width, height, r, horizontal = false)
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height)
        return out
    }

    /** One box-blur pass along rows (horizontal) or columns, with edge pixels repeated. */
    private fun boxBlur(src: IntArray, dst: IntArray, width: Int, height: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val size = 2 * r + 1
        for (line in 0 until lines) {
            fun index(i: Int): Int {
                val p = i.coerceIn(0, length - 1)
                return if (horizontal) line * width + p else p * width + line
            }
            var a = 0; var red = 0; var green = 0; var blue = 0
            for (i in -r..r) {
                val c = src[index(i)]
                a += c ushr 24; red += (c shr 16) and 0xff; green += (c shr 8) and 0xff; blue += c and 0xff
            }
            for (i in 0 until length) {
                dst[index(i)] = ((a / size) shl 24) or ((red / size) shl 16) or ((green / size) shl 8) or (blue / size)
                val inC = src[index(i + r + 1)]
                val outC = src[index(i - r)]
                a += (inC ushr 24) - (outC ushr 24)
                red += ((inC shr 16) and 0xff) - ((outC shr 16) and 0xff)
                green += ((inC shr 8) and 0xff) - ((outC shr 8) and 0xff)
                blue += (inC and 0xff) - (outC and 0xff)
            }
        }
    }
}
