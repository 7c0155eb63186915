/*
 * A helper turns point numbers 1 to 9 into touch events on a 300x300 gesture lock. The test then
 * records the lock listener's callbacks in order, to see which points a stroke takes and when the
 * lock reports unlocked, error or just the drawn gesture.
 */
package com.garvinix.imsearch.widget

import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garvinix.imsearch.widget.gesture.GestureContentView
import com.garvinix.imsearch.widget.gesture.GestureDrawLine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Draws through the given points (1-9) of a lock laid out at 300x300: point n sits at its cell's centre. */
fun draw(lock: android.view.ViewGroup, vararg points: Int) {
    lock.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
    // Measuring and laying out at 300x300 gives each of the 3x3 cells 100 px. Child 0 is the line
    // view that takes the touches.
    lock.layout(0, 0, 300, 300)
    val line = lock.getChildAt(0)
    points.forEachIndexed { i, p ->
        val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
        // Point p maps to column (p-1)%3 and row (p-1)/3. For example, point 5 lands at (150,150)
        // and point 9 at (250,250).
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f + 100 * ((p - 1) % 3), 50f + 100 * ((p - 1) / 3), 0))
    }
    // An UP event ends the stroke, and only then are the callbacks expected.
    line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
}

@RunWith(RobolectricTestRunner::class)
class GestureLockTest {
    private val events = mutableListOf<String>()
    /**
     * The callbacks append to events, so each assertion checks both which callbacks ran and their
     * order.
     */
    private val listener = object : GestureDrawLine.GestureListener {
        override fun onGestureFinished(gesture: String?) { events += "drawn $gesture" }
        override fun onGestureError() { events += "error" }
        override fun onGesturePassed() { events += "unlocked" }
    }


    @Test
    fun aPathOverAMiddlePointTakesItAndOnlyThePasswordUnlocks() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // 1 to 3 passes over 2, which is added, giving 1235. That matches the password, and
        // unlocked comes before the drawn report.
        draw(GestureContentView(context, true, "1235", listener), 1, 3, 5)
        assertEquals(listOf("unlocked", "drawn 1235"), events)

        events.clear()
        draw(GestureContentView(context, true, "1235", listener), 1, 2, 4)
        // 2 to 4 crosses no cell centre, so the gesture stays 124. It is wrong, so error comes
        // before drawn.
        assertEquals(listOf("error", "drawn 124"), events)

        events.clear()
        draw(GestureContentView(context, false, "", listener), 7, 9)
        // With verify off and an empty password, only the drawn gesture is reported. 7 to 9 takes
        // 8.
        assertEquals(listOf("drawn 789"), events)
    }
}
