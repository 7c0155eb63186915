/*
 * Enlarges a pager tab title from 1.0 to 1.2 as it becomes selected and shrinks it back as it
 * leaves. This runs alongside the base class's color transition.
 */
package com.garvinix.imsearch.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ScalePagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
	override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
		super.onEnter(index, totalCount, enterPercent, leftToRight)
		// enterPercent 0.5 gives scale 1.1.
		val scale = 1.0f + 0.2f * enterPercent
		scaleX = scale
		scaleY = scale
	}

	override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
		super.onLeave(index, totalCount, leavePercent, leftToRight)
		// Mirrors onEnter: leavePercent 0 keeps 1.2 and leavePercent 1 returns to 1.0.
		val scale = 1.2f - 0.2f * leavePercent
		scaleX = scale
		scaleY = scale
	}
}
