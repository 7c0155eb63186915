/*
 * Builds a MagicIndicator tab strip with one bold title for each string in data and a fixed-width
 * line under the selected tab. Tapping a title smooth-scrolls the ViewPager2 to that page. Tapping
 * the title of the page already shown calls itemClickListener instead.
 */
package com.garvinix.imsearch.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.util.setDebouncedClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

class VisitTabNavigatorAdapter(
    private var data: List<String>,
    private var pager: ViewPager2
) : CommonNavigatorAdapter() {
    /**
     * Called with the tab index only when the tapped tab is already the current page; while it is
     * null such taps do nothing.
     */
    private var itemClickListener: ((Int) -> Unit)? = null

    override fun getCount(): Int {
        return data.size
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // MODE_EXACTLY draws the line at the fixed lineWidth rather than the title width. Both
        // sizes go through UIUtil.dip2px with the context.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.setColors(Color.parseColor("#C69751"))
        indicator.lineWidth = UIUtil.dip2px(context, 36.0).toFloat()
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        return indicator
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // The !! throws if the navigator passes a null context.
        val simplePagerTitleView = SimplePagerTitleView(context!!)
        // The bottom padding of 5 is in pixels, unlike the indicator sizes, which are converted
        // from dp.
        simplePagerTitleView.setPadding(0, 0, 0, 5)
        simplePagerTitleView.normalColor = Color.parseColor("#A07433")
        simplePagerTitleView.selectedColor = Color.parseColor("#C69751")
        simplePagerTitleView.text = data[index]
        // textSize goes through setTextSize, which takes sp, so 16 scales with the user's font
        // setting.
        simplePagerTitleView.textSize = 16f
        simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
        simplePagerTitleView.setDebouncedClickListener {
            // currentItem is read at tap time, so a page reached by swiping also counts as
            // current.
            if (pager.currentItem == index) {
                itemClickListener?.invoke(index)
            } else {
                pager.setCurrentItem(index, true)
            }
        }
        return simplePagerTitleView
    }

    /**
     * Every tab gets the same weight, so when the navigator lays titles out by weight they share
     * the width evenly.
     */
    override fun getTitleWeight(context: Context?, index: Int): Float {
        return 1f
    }

}
