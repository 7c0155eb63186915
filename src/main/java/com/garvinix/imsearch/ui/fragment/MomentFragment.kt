package com.garvinix.imsearch.ui.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.TabPagerBaseBinding
import com.garvinix.imsearch.helper.RxActivity
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.PostMomentActivity
import com.garvinix.imsearch.ui.adapter.PagerTabAdapter
import com.garvinix.imsearch.util.setDebouncedClickListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 动态 tab of HomeActivity: a tab strip over one MomentListFragment page per feed (推荐, 附近,
 * 我的), and a post button that opens PostMomentActivity.
 */
class MomentFragment : BindingFragment<TabPagerBaseBinding>(R.layout.fragment_monent) {

    private val titles = arrayListOf("推荐", "附近", "我的")

    override fun initView() {
        binding.viewPager.adapter = MomentPagerAdapter(titles.size, this)
        // The pager's page callbacks drive the tab strip.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                binding.magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })
        val navigator = CommonNavigator(requireContext())
        val tabAdapter = PagerTabAdapter(titles, binding.viewPager)
        // Tapping the tab that is already selected reloads the feeds, as reselecting the bottom tab
        // does.
        tabAdapter.setClickListener { sendRefresh() }
        navigator.adapter = tabAdapter
        binding.magicIndicator.setNavigator(navigator)

        binding.btnPost.setImageResource(R.drawable.icon_add)
        binding.btnPost.setDebouncedClickListener {
            // The feeds reload once the post screen reports back (PostMomentActivity checks the
            // VIP / certification gate when publishing).
            RxActivity.with(this)
                .startActivity(PostMomentActivity::class.java)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { result ->
                    if (result.isOk) {
                        sendRefresh()
                    }
                }
        }
    }

    private fun sendRefresh() {
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("com.garvinix.imsearch.MOMENT_LIST_REFRESH"))
    }

    /**
     * Page i shows feed type i (0 推荐, 1 附近, 2 我的).
     */
    class MomentPagerAdapter(private val count: Int, fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = count

        override fun createFragment(position: Int): Fragment = MomentListFragment.newInstance(position)
    }
}
