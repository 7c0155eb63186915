/*
 * Shows visit history as a two-page pager, with each page a VisitHistoryFragment built for its
 * index. A tab indicator follows the pager through forwarded page callbacks. A navigator adapter
 * receives the same title list and the pager. An int extra picks the opening tab, and only when
 * the screen opens on the first tab may the current user see a VIP offer or a verification dialog,
 * depending on gender and status.
 */
package com.garvinix.imsearch.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.TabPagerBinding
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.VisitTabNavigatorAdapter
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.fragment.VisitHistoryFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter

class VisitHistoryActivity :
    BindingActivity<TabPagerBinding>(R.layout.activity_visit_history, "访客记录"){

    /**
     * The page count follows the title list, and each fragment receives only its index, so the
     * title order must match what VisitHistoryFragment shows for each index.
     */
    class TitleFragmentAdapter( private val titleList: ArrayList<String>, activity: FragmentActivity) : FragmentStateAdapter(activity){
        override fun getItemCount(): Int {
            return titleList.size
        }

        override fun createFragment(position: Int): Fragment {
            return VisitHistoryFragment.newInstance(position)
        }
    }

    /**
     * Falls back to the first tab when the extra is missing.
     */
    private val position by lazy{
        intent.getIntExtra("position",0)
    }

    lateinit var commonNavigatorAdapter: CommonNavigatorAdapter
    lateinit var commonNavigator: CommonNavigator

    override fun initView() {
        val items = arrayListOf("我看过的","看过我的")

        binding.viewPager.adapter = TitleFragmentAdapter(items,this)

        // All three callbacks pass their arguments unchanged to the indicator, so it tracks swipes
        // and scroll states as well as selections.
        binding.viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                binding.tabIndicator.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.tabIndicator.onPageScrolled(position,positionOffset,positionOffsetPixels)
            }
            override fun onPageScrollStateChanged(state: Int) {
                binding.tabIndicator.onPageScrollStateChanged(state)
            }

        })

        commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true

        // Uses the same list and pager as the page adapter, so tab index and page index stay
        // aligned.
        commonNavigatorAdapter = VisitTabNavigatorAdapter(items, binding.viewPager)

        commonNavigator.adapter = commonNavigatorAdapter
        binding.tabIndicator.navigator = commonNavigator


        // A non-zero position jumps straight to that tab without animation and skips the dialogs
        // below.
        if(position != 0){
            binding.viewPager.setCurrentItem(position ,false)
        }else{
            // Gender 1: offer VIP to non-VIP users; others are asked to verify
            if(UserEntity.instance.gender == 1){
                if(!UserEntity.instance.isVip){
                    VipRecommendDialog.newInstance(7).show(supportFragmentManager,"recharge-dialog")
                }
            }else{
                // Any gender value other than 1 reaches this branch, and the dialog appears only
                // when isCert is false.
                if(!UserEntity.instance.isCert){
                    GirlVerifyDialog.newInstance().show(supportFragmentManager,"verify-dialog")
                }
            }
        }
    }

}
