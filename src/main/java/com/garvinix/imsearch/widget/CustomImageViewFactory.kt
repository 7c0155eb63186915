package com.garvinix.imsearch.widget

import android.content.Context
import android.widget.ImageView
import com.github.piasy.biv.view.ImageViewFactory

/**
 * The album preview's image view for BigImageView: the whole photo fitted inside the screen and
 * centred, on the page's black background.
 */
class CustomImageViewFactory : ImageViewFactory() {
    override fun createStillImageView(context: Context): ImageView {
        return ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            adjustViewBounds = false
        }
    }
}
