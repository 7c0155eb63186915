package com.garvinix.imsearch.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * MagicIndicator indicator: a rounded line under the selected title, as wide as the title's text
 * (not the whole tab), filled with a left-to-right gradient of the fill colours. While the pager
 * scrolls, the line slides and stretches from one title to the next.
 */
class WrapPagerGradientIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val lineRect = RectF()
    private val lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
    private val bottomOffset = UIUtil.dip2px(context, 4.0).toFloat()
    private var positionDataList: List<PositionData> = emptyList()
    private var fillColors = intArrayOf(Color.WHITE, Color.WHITE)

    /**
     * The gradient runs through these colours from the line's left end to its right end. One
     * colour fills the line solid.
     */
    fun setFillColor(colors: IntArray) {
        fillColors = when (colors.size) {
            0 -> intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
            1 -> intArrayOf(colors[0], colors[0])
            else -> colors
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (lineRect.width() <= 0f) {
            return
        }
        paint.shader = LinearGradient(
            lineRect.left, 0f, lineRect.right, 0f, fillColors, null, Shader.TileMode.CLAMP
        )
        val radius = lineRect.height() / 2
        canvas.drawRoundRect(lineRect, radius, radius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isEmpty()) {
            return
        }
        val last = positionDataList.size - 1
        val current = positionDataList[position.coerceIn(0, last)]
        val next = positionDataList[(position + 1).coerceIn(0, last)]
        lineRect.left = current.mContentLeft + (next.mContentLeft - current.mContentLeft) * positionOffset
        lineRect.right = current.mContentRight + (next.mContentRight - current.mContentRight) * positionOffset
        lineRect.bottom = height - bottomOffset
        lineRect.top = lineRect.bottom - lineHeight
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }
}
