/*
 * Shows two like lists in a ViewPager2 with a MagicIndicator tab strip above it. start() passes
 * the initial tab in a "position" extra, which the lazy position field reads once; initView
 * applies it after the pager and the indicator are set up. The pager's page callbacks are
 * forwarded to the indicator so the strip follows swipes. The CommonNavigator draws the titles
 * through PagerTabAdapter, which is also given the pager.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ActivityLikeTabBinding
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.PagerTabAdapter
import com.garvinix.imsearch.ui.fragment.LikeListFragment
import com.garvinix.imsearch.ui.fragment.MyLikeListFragment
import com.garvinix.imsearch.util.setDebouncedClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class LikeTabActivity : BindingActivity<ActivityLikeTabBinding>(R.layout.activity_like_tab, null) {

    companion object {
        //Activity跳转
        fun start(context: Context, position: Int) {
            val bundle = Bundle().apply {
                putInt("position", position)
            }
            val intent = Intent(context, LikeTabActivity::class.java).apply {
                putExtras(bundle)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Both adapters share this list, so its size fixes the page count. Its order puts the first
     * title on page 0, which TabTitleAdapter fills with MyLikeListFragment.
     */
    private val titles = arrayListOf("我喜欢", "喜欢我")

    /**
     * Read on first use; a missing extra gives 0, which is the first tab.
     */
    private val position by lazy { intent.getIntExtra("position", 0) }

    lateinit var commonNavigator: CommonNavigator
    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter

    override fun initView() {
        binding.viewPager.adapter = TabTitleAdapter(titles, this)
        // All three events are forwarded so the indicator tracks both dragging and settled page
        // changes on the pager.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })
        commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigatorAdapter = PagerTabAdapter(titles, binding.viewPager)
        commonNavigator.adapter = commonNavigatorAdapter

        binding.magicIndicator.setNavigator(commonNavigator)
        // Page 0 is already the pager's starting page, so only other values jump, and they do so
        // without a smooth-scroll animation.
        if (position != 0) {
            binding.viewPager.setCurrentItem(position, false)
        }

        // The back button finishes the activity directly instead of going through onBackPressed.
        binding.btnBack.setDebouncedClickListener { finish() }
    }

    /**
     * One page per title. Page 0 is MyLikeListFragment. Every other position gets LikeListFragment
     * with that position, which with two titles is only 1.
     */
    class TabTitleAdapter(
        private val titleList: ArrayList<String>,
        activity: FragmentActivity,
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = titleList.size

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                MyLikeListFragment()
            } else {
                LikeListFragment.newInstance(position)
            }
        }
    }
}
