/*
 * Supplies plain SimplePagerTitleView tabs for a CommonNavigator bound to a ViewPager2, plus a
 * gradient indicator filled with two equal colors. Each title gets 8dp horizontal padding and
 * separate normal and selected colors. Tapping a title either scrolls the pager there or, if that
 * page is already shown, passes the index to the listener set through setClickListener.
 */
package com.garvinix.imsearch.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.widget.WrapPagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PagerTabAdapter(
    private val titles: List<String>,
    private val pager: ViewPager2
) : CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleWeight(context: Context?, index: Int): Float {
        return super.getTitleWeight(context, index)
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        return SimplePagerTitleView(context).apply {
            // Converts 8dp to pixels for this context; only the left and right padding use it, and
            // the top and bottom stay 0.
            val padding = DensityUtils.dpToPx(context, 8f)
            setPadding(padding, 0, padding, 0)
            // The index must be below titles.size, the count returned by getCount().
            text = titles[index]
            setNormalColor(Color.parseColor("#A1A1A1"))
            setSelectedColor(Color.parseColor("#BC7B01"))
            setOnClickListener { handleClick(index, it) }
        }
    }


    override fun getIndicator(context: Context?): IPagerIndicator {
        return WrapPagerGradientIndicator(context!!).apply {
            // Both gradient stops are the same color, so the indicator shows one flat color.
            setFillColor(
                intArrayOf(
                    Color.parseColor("#383838"),
                    Color.parseColor("#383838")
                )
            )
        }
    }

    /**
     * This stays null until setClickListener runs, so tapping the current tab again does nothing
     * before that.
     */
    private var clickListener:  ((Int) -> Unit)? = null

    /**
     * For example, on page 2, tapping tab 0 smooth-scrolls to page 0, while tapping tab 2 invokes
     * the listener with 2.
     */
    private fun handleClick(position: Int, view: View?)
    {
        if (pager.currentItem == position) {
            clickListener?.invoke(position);
        } else {
            pager.setCurrentItem(position, true);
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    fun setClickListener(listener: (Int) -> Unit)
    {
        clickListener = listener;
    }
}
