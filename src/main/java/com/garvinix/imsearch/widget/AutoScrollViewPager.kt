/*
 * A ViewPager that advances one page every three seconds while auto scroll is running, wrapping
 * from the last page back to the first. A finger on the pager pauses the timer, and lifting it or
 * cancelling the touch restarts it.
 */
package com.garvinix.imsearch.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class AutoScrollViewPager : ViewPager {
    private var timerDisposable: Disposable? = null

    constructor(mContext: Context, attributeSet: AttributeSet?) : super(mContext, attributeSet)

    fun startAutoScroll() {
        // 先关闭之前的定时器
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // 重新启动定时器
        timerDisposable = Observable.interval(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { scrollToNext() }
    }

    fun stopAutoScroll() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    private fun scrollToNext() {
        // The modulo wraps the index: with 5 pages and page 4 showing, (4 + 1) % 5 gives 0.
        val nextItem = (currentItem + 1) % adapter!!.count
        setCurrentItem(nextItem, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The event is always passed on to super, so manual swiping still works.
        when (e.action) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> startAutoScroll()
        }
        return super.onTouchEvent(e)
    }
}
