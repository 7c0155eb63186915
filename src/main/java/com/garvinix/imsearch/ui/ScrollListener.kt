/*
 * Runs when a RecyclerView stops scrolling: it asks the PagerSnapHelper which view is snapped and
 * writes that view's adapter position to the activity's visiblePosition. If a view was found, it
 * posts EventScrollMoment with the activity type and that position on RxBus.
 */
package com.garvinix.imsearch.ui

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.hwangjr.rxbus.RxBus
import com.garvinix.imsearch.entity.event.EventScrollMoment

class ScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val manager: LinearLayoutManager,
    private val activity: MomentDetailListActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 判断当前滑动到的位置
            val currentSnapView = snapHelper.findSnapView(manager)
            // -1 equals RecyclerView.NO_POSITION, so when no view is snapped visiblePosition
            // becomes -1 and no event is posted.
            val currentPosition: Int = if (currentSnapView != null) {
                manager.getPosition(currentSnapView)
            } else {
                -1
            }

            activity.visiblePosition = currentPosition

            if (currentPosition != RecyclerView.NO_POSITION) {
                RxBus.get().post(EventScrollMoment(activity.type, currentPosition))
                Log.d("RecyclerView", "当前滑动到位置: $currentPosition")
            }
        }
    }
}
