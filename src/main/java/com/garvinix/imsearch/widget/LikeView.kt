package com.garvinix.imsearch.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.random.Random

/**
 * Touch layer over a moment's video or pictures. A single tap asks the [PlayPauseListener] to play
 * or pause; a double tap asks the [LikeListener] to like the moment and pops a red heart where the
 * finger was, which grows in, then rises and fades out. Several quick double taps show several
 * hearts.
 */
class LikeView : FrameLayout {
    interface LikeListener {
        fun onLikeClick()
    }

    interface PlayPauseListener {
        fun onPlayPauseClick()
    }

    private class Heart(val x: Float, val y: Float, val angle: Float) {
        var progress = 0f
    }

    private var likeListener: LikeListener? = null
    private var playPauseListener: PlayPauseListener? = null
    private val hearts = mutableListOf<Heart>()
    private val heartPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = HEART_COLOR
        style = Paint.Style.FILL
    }
    private val heartPath = Path()
    private val heartSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90f, resources.displayMetrics)

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            playPauseListener?.onPlayPauseClick()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            showHeart(e.x, e.y)
            likeListener?.onLikeClick()
            return true
        }
    })

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        setWillNotDraw(false)
        buildHeartPath(heartSize / 2f)
    }

    fun setOnLikeListener(listener: LikeListener?) {
        likeListener = listener
    }

    fun setOnPlayPauseListener(listener: PlayPauseListener?) {
        playPauseListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun showHeart(x: Float, y: Float) {
        val heart = Heart(x, y, Random.nextInt(-25, 26).toFloat())
        hearts.add(heart)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = HEART_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                heart.progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hearts.remove(heart)
                    invalidate()
                }
            })
            start()
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        hearts.clear()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Hearts are drawn over any children.
        for (heart in hearts) {
            val p = heart.progress
            // First fifth: grows from 1.6x down to full size. Then it holds; the last half rises
            // by half a heart and fades out.
            val scale = if (p < 0.2f) 1.6f - 0.6f * (p / 0.2f) else 1f
            val fade = if (p < 0.5f) 1f else 1f - (p - 0.5f) / 0.5f
            val rise = if (p < 0.5f) 0f else heartSize * 0.5f * (p - 0.5f) / 0.5f
            heartPaint.alpha = (255 * fade).toInt().coerceIn(0, 255)
            canvas.save()
            canvas.translate(heart.x, heart.y - rise)
            canvas.rotate(heart.angle)
            canvas.scale(scale, scale)
            canvas.drawPath(heartPath, heartPaint)
            canvas.restore()
        }
    }

    /**
     * Heart centred on (0, 0), [halfWidth] wide on each side: two round lobes meeting in the middle,
     * whose outer tangents meet in the bottom point.
     */
    private fun buildHeartPath(halfWidth: Float) {
        val r = halfWidth / 2f
        // Lobes touch the top at y = -r; the tip lies at 1.207 * halfWidth below the lobe centres.
        val shift = -(1.207f * halfWidth - r) / 2f
        heartPath.reset()
        heartPath.moveTo(0f, 1.207f * halfWidth + shift)
        heartPath.arcTo(RectF(-halfWidth, -r + shift, 0f, r + shift), 135f, 225f)
        heartPath.arcTo(RectF(0f, -r + shift, halfWidth, r + shift), 180f, 225f)
        heartPath.close()
    }

    private companion object {
        const val HEART_COLOR = 0xFFFF0041.toInt()
        const val HEART_DURATION_MS = 900L
    }
}
