package com.garvinix.imsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * VideoView that fills all the room its parent gives it. A plain VideoView shrinks itself to the
 * video's aspect ratio; this one takes the parent's size whenever the layout gives one (match_parent
 * on the player screen) and uses the video's own size only when it is free to choose.
 */
class FullScreenVideoView : VideoView {
    private var videoWidth = 0
    private var videoHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /** The stream's size, known once the player is prepared; the surface buffer takes it too. */
    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        if (width > 0 && height > 0) {
            holder.setFixedSize(width, height)
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(videoWidth, widthMeasureSpec),
            getDefaultSize(videoHeight, heightMeasureSpec)
        )
    }
}
