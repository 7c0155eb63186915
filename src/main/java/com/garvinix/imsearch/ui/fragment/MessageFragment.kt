package com.garvinix.imsearch.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.MessageTabsBinding
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.adapter.BadgeTabAdapter
import com.garvinix.imsearch.viewmodel.MessageViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The messages tab of the home screen: conversations (0), friends (1), interactions (2) and the
 * users one greeted (3); 0-2 are the indices EventRefreshMsg uses. The conversations tab carries
 * the unread badge; the interaction count from the server goes into the tab's total.
 */
class MessageFragment : BindingFragment<MessageTabsBinding>(R.layout.fragment_message) {

    private val messageVM: MessageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    private val titles = listOf("消息", "缘友", "互动", "打招呼")

    override fun initView() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> ConversationListFragment.newInstance()
                1 -> FriendListFragment.newInstance()
                2 -> InteractionFragment()
                else -> SayHiListFragment()
            }
        }
        binding.viewPager.offscreenPageLimit = titles.size - 1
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
        val tabAdapter = BadgeTabAdapter(titles, binding.viewPager)
        val navigator = CommonNavigator(requireContext())
        navigator.adapter = tabAdapter
        binding.magicIndicator.setNavigator(navigator)

        messageVM.unReadMessageCount.observe(viewLifecycleOwner) { count ->
            tabAdapter.setBadgeCount0(count)
        }
        messageVM.unreadSayHi.observe(viewLifecycleOwner) { count ->
            messageVM.unReadInterAction.value = count
            messageVM.totalUnread.value = count + messageVM.unReadMessageCount.value!! + messageVM.unReadLastVisit.value!!
        }
    }
}
