/*
 * A bottom tab bar over the children of tabContainer. Clicking a different tab highlights it and
 * then calls the selected listener. Clicking the current tab calls only the reselected listener.
 * selectTab goes through performClick, so selecting in code fires the same callbacks. The class
 * also toggles the red dot, badge and unread indicators.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.HomeNavigatorBinding

class HomeBottomNavigator @JvmOverloads constructor(
	context: Context?,
	attrs: AttributeSet? = null,
	defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
	/**
	 * Changes only on clicks; calling setCurrent directly moves the highlight without changing
	 * which tab counts as a reselect.
	 */
	private var selectedIndex = 0
	private var binding: HomeNavigatorBinding =
		DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.layout_home_navigator, this, true)
	private var onItemSelectedListener: ((Int) -> Unit)? = null
	private var onItemReselectedListener: ((Int) -> Unit)? = null

	init {
		for (i in 0 until binding.tabContainer.childCount) {
			binding.tabContainer.getChildAt(i).setOnClickListener {
				// With selectedIndex 2, tapping tab 2 fires only the reselect callback and leaves
				// the highlight as it is.
				if (selectedIndex == i) {
					onItemReselectedListener?.invoke(i)
				} else {
					// The highlight is updated before the listener runs, so the listener sees the
					// new selection.
					setCurrent(i)
					onItemSelectedListener?.invoke(i)
				}
				selectedIndex = i
			}
		}
		// Matches the highlight to the starting selectedIndex of 0. No listener can be set yet, so
		// nothing is notified.
		setCurrent(0)
	}

	fun setOnItemSelectedListener(listener: ((Int) -> Unit)?) {
		onItemSelectedListener = listener
	}

	fun setOnItemReselectedListener(listener: ((Int) -> Unit)?) {
		onItemReselectedListener = listener
	}

	fun hideRedDot() {
		binding.redDot.visibility = View.GONE
	}

	fun hideBadge() {
		binding.badge.visibility = View.GONE
	}

	/** Hides the moments tab (child 1); its page stays in place. */
	fun hideMomentTab() {
		binding.tabContainer.getChildAt(1).visibility = View.GONE
	}

	/** Hides the home tab (child 0); its page stays in place. */
	fun hideIndexTab() {
		binding.tabContainer.getChildAt(0).visibility = View.GONE
	}

	fun selectTab(index: Int) {
		// index must be below the child count; getChildAt returns null outside that range.
		binding.tabContainer.getChildAt(index).performClick()
	}

	fun setCurrent(index: Int) {
		for (i in 0 until binding.tabContainer.childCount) {
			binding.tabContainer.getChildAt(i).isSelected = false
		}
		// All children are cleared first, so exactly one stays selected.
		binding.tabContainer.getChildAt(index).isSelected = true
	}

	fun setPersonalUnread(unread: Int) {
		// Only shows or hides the dot; the count itself is never displayed.
		if (unread <= 0) {
			binding.personalUnreadDot.visibility = View.GONE
		} else {
			binding.personalUnreadDot.visibility = View.VISIBLE
		}
	}

	fun setUnReadMessage(unread: Int) {
		if (unread <= 0) {
			binding.tvUnreadMessage.visibility = View.GONE
		} else if (unread > 99) {
			binding.tvUnreadMessage.visibility = View.VISIBLE
			binding.tvUnreadMessage.text = "99+"
		} else {
			binding.tvUnreadMessage.visibility = View.VISIBLE
			binding.tvUnreadMessage.text = unread.toString()
		}
	}
}
