/*
 * Builds the tab strip for a MagicIndicator CommonNavigator bound to a ViewPager2. Each title is a
 * bold text view wrapped in a badge container, and that container holds an inflated count badge.
 * The badge count comes from two stored counts that cover only the first two tabs. setBadgeCount0
 * and setBadgeCount1 store a new value and call notifyDataSetChanged so the navigator rebuilds its
 * titles, and getTitleView then reads the fresh count. Tapping a title either scrolls the pager to
 * that page or, if that page is already shown, invokes clickListener.
 */
package com.garvinix.imsearch.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.R
import com.garvinix.imsearch.ui.view.BoldPagerTitleView
import com.garvinix.imsearch.widget.WrapPagerGradientIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import net.lucode.hackware.magicindicator.buildins.UIUtil

class BadgeTabAdapter(
    private val titles: List<String>,
    private val pager: ViewPager2
) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        return titles.size
    }

    /**
     * The navigator calls this for each index when it builds or rebuilds its titles. Tabs at index
     * 2 and above always get count 0, so their badge is hidden.
     */
    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        var badgeTitleView = BadgePagerTitleView(context)
        var boldView = BoldPagerTitleView(context)
        boldView.setText(titles[index])
        boldView.setNormalColor(Color.parseColor("#9F8F87"))
        boldView.setSelectedColor(Color.parseColor("#B17B2A"))
        boldView.setTextSize(20f)
        boldView.setOnClickListener { handleClick(index, it) }
        badgeTitleView.setInnerPagerTitleView(boldView);

        var count = 0;
        if (index == 0) {
            count = badgeCount0
        } else if (index == 1) {
            count = badgeCount1;
        }

        val badgeTextView =
            LayoutInflater.from(context).inflate(
                R.layout.simple_count_badge_layout,
                null
            ) as TextView;
        // A count of 5 shows "5" and 150 shows "99+". Zero or a negative count hides the badge
        // with GONE, so it takes no layout space.
        if (count > 0) {
            //该显示
            badgeTextView.setText(if (count > 99) "99+" else count.toString())
            //show
            badgeTextView.visibility = View.VISIBLE
        } else {
            //隐藏
            badgeTextView.visibility = View.GONE
        }
        //数字越长 角标越向左偏移
        if (count > 99) {
            // The badge is shifted left from the right edge of the content, by more as the text
            // gets wider. For example, 150 shifts by 14dp, 42 by 10dp, and 0 to 9 by 8dp. The rule
            // is set even when the badge is hidden.
            badgeTitleView.setXBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT,
                    -UIUtil.dip2px(context, 14.0)
                )
            )
        } else if (count > 9) {
            badgeTitleView.setXBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT,
                    -UIUtil.dip2px(context, 10.0)
                )
            )
        } else {
            badgeTitleView.setXBadgeRule(
                BadgeRule(
                    BadgeAnchor.CONTENT_RIGHT,
                    -UIUtil.dip2px(context, 8.0)
                )
            )
        }
        badgeTitleView.setBadgeView(badgeTextView)
        // The top of the badge lines up with the top of the title content, with no vertical
        // offset.
        badgeTitleView.setYBadgeRule(
            BadgeRule(
                BadgeAnchor.CONTENT_TOP,
                0
            )
        )
        // With auto-cancel off, selecting the tab leaves the badge in place, so only a new count
        // changes it.
        badgeTitleView.setAutoCancelBadge(false)
        return badgeTitleView;
    }

    override fun getTitleWeight(context: Context?, index: Int): Float {
        return super.getTitleWeight(context, index)
    }

    /**
     * The fill is a single transparent color.
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        return WrapPagerGradientIndicator(context!!).apply {
            setFillColor(
                intArrayOf(
                    Color.TRANSPARENT
                )
            )
        }
    }

    /**
     * Both counts start at 0, so no badge shows until a setter stores a positive value.
     */
    private var badgeCount1 = 0;
    private var badgeCount0 = 0;


    /**
     * Receives the tab index when the tab that is already selected is tapped again.
     */
    private var clickListener: ((Int) -> Unit)? = null


    /**
     * For example, tapping tab 1 while the pager shows page 0 smooth-scrolls to page 1. Tapping
     * tab 0 while on page 0 calls clickListener with 0 instead.
     */
    private fun handleClick(position: Int, view: View?) {
        if (pager.currentItem == position) {
            clickListener?.invoke(position);
        } else {
            pager.setCurrentItem(position, true);
        }
    }

    fun setBadgeCount1(count: Int) {
        // A call with the same value is ignored, so notifyDataSetChanged() runs only when the count actually changes.
        if (badgeCount1 != count) {
            badgeCount1 = count;
            notifyDataSetChanged()
        }
    }

    fun setBadgeCount0(count: Int) {
        // A call with an unchanged count skips notifyDataSetChanged(), the same as setBadgeCount1.
        if (badgeCount0 != count) {
            badgeCount0 = count;
            notifyDataSetChanged()
        }
    }
}
