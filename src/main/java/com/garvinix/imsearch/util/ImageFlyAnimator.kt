/*
 * Plays a "fly to centre" effect by overlaying a copy of an ImageView's drawable on the activity's
 * content root and animating that copy, while the source view itself stays untouched.
 * startFlyAnimation places the copy at the source's position inside the root, then posts
 * runFlyAnimation so the remaining steps run after the root has laid out the copy. runFlyAnimation
 * chains three steps: a curved flight built from BezierEvaluator and updateFlyPosition, a grow
 * from 1× to 2×, and a shrink-and-fade. When the chain ends, the copy is removed.
 */
package com.garvinix.imsearch.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * 图片飞入动画工具类
 * 提供图片从源位置飞入中心的动画效果
 */
object ImageFlyAnimator {

    /**
     * 开始飞入动画
     * @param activity 当前Activity
     * @param sourceView 源视图（图片）
     */
    fun startFlyAnimation(activity: Activity, sourceView: View) {
        // Returns without doing anything when there is no content root, or when the source is not
        // an ImageView with a drawable.
        val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
        val clickedImageView = sourceView as? ImageView
        val srcDrawable = clickedImageView?.drawable ?: return
        
        val srcLocation = IntArray(2)
        sourceView.getLocationOnScreen(srcLocation)
        val rootLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)
        
        // Subtracting the root's screen position gives the position inside the root. Example:
        // source at (300, 800) and root at (0, 100) give (300, 700).
        val startX = srcLocation[0] - rootLocation[0]
        val startY = srcLocation[1] - rootLocation[1]
        
        val tempImageView = ImageView(activity).apply {
            setImageDrawable(srcDrawable)
        }
        
        // The margins place the copy at the source's size and offset. Later x/y writes set
        // absolute positions in the root.
        val lp = FrameLayout.LayoutParams(sourceView.width, sourceView.height).apply {
            leftMargin = startX
            topMargin = startY
        }
        rootView.addView(tempImageView, lp)
        
        // Posting defers the work until after the pending layout, so the root's width and height
        // are measured by the time the end point is computed.
        rootView.post {
            runFlyAnimation(rootView, sourceView, startX, startY, tempImageView)
        }
    }

    private fun runFlyAnimation(
        rootView: ViewGroup,
        sourceView: View,
        startX: Int,
        startY: Int,
        tempImageView: ImageView
    ) {
        // Centres a view of the source's size in the root. Example: a 1080×1920 root and a 200×200
        // source give (440, 860).
        val endX = rootView.width / 2f - (sourceView as ImageView).width / 2f
        val endY = rootView.height / 2f - (sourceView as ImageView).height / 2f
        
        // The control point sits 200px right of the horizontal midpoint and 300px above the start,
        // so the path bows up and right. Example: start (300, 700) and end (440, 860) give control
        // (570, 400).
        val ctrlX = (startX + endX) / 2 + 200f
        val ctrlY = (startY.toFloat() - 300f)
        val pStart = PointF(startX.toFloat(), startY.toFloat())
        val pEnd = PointF(endX, endY)
        
        val flyAnimator = ValueAnimator.ofObject(BezierEvaluator(PointF(ctrlX, ctrlY)), pStart, pEnd).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    updateFlyPosition(tempImageView, valueAnimator)
                }
            })
        }
        
        // Scaling pivots on the view's centre by default, so the copy doubles in place over 350
        // ms.
        val growAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(tempImageView, View.SCALE_X, 1f, 2f),
                ObjectAnimator.ofFloat(tempImageView, View.SCALE_Y, 1f, 2f)
            )
            duration = 350
        }
        
        val fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
            tempImageView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 2f, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 2f, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        ).apply {
            duration = 300
        }
        
        // The steps run in order: 700 + 350 + 300 = 1350 ms in total. onAnimationEnd also fires
        // after a cancel, so the copy is removed in either case.
        val allAnim = AnimatorSet().apply {
            playSequentially(flyAnimator, growAnimator, fadeAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rootView.removeView(tempImageView)
                }
            })
        }
        
        allAnim.start()
    }

    private fun updateFlyPosition(tempImageView: ImageView, animation: ValueAnimator) {
        val point = animation.animatedValue as PointF
        tempImageView.x = point.x
        tempImageView.y = point.y
    }

    /**
     * 贝塞尔曲线估值器
     */
    class BezierEvaluator(
        private val control: PointF
    ) : TypeEvaluator<PointF> {
        /**
         * Quadratic Bézier: B(t) = (1−t)²·p0 + 2(1−t)t·control + t²·p1. t = 0 gives p0 and t = 1
         * gives p1. With the example points above, x at t = 0.5 is 0.25·300 + 0.5·570 + 0.25·440 =
         * 470.
         */
        override fun evaluate(t: Float, p0: PointF, p1: PointF): PointF {
            val x = (1 - t) * (1 - t) * p0.x + 2 * (1 - t) * t * control.x + t * t * p1.x
            val y = (1 - t) * (1 - t) * p0.y + 2 * (1 - t) * t * control.y + t * t * p1.y
            return PointF(x, y)
        }
    }
}
