/*
 * Four near-identical helpers turn the same flags into Glide RequestOptions and load a url or a
 * resource id into an ImageView. Each one sets placeholder and error images and full disk caching,
 * then applies the crop, rounded-corner and blur flags in a fixed order before it starts the load.
 * loadImage binds the load to an Activity, and the others take any Context. Any exception thrown
 * while building or starting the request is printed and swallowed, so a caller never sees it.
 */
package com.garvinix.imsearch.image

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.garvinix.imsearch.R
import com.garvinix.imsearch.util.DensityUtils
import jp.wasabeef.glide.transformations.BlurTransformation

object ImageLoader {

    /**
     * 加载图片
     */
    fun loadImage(
        context: Activity,
        url: String?,
        imageView: ImageView,
        placeholderResId: Int = R.drawable.def_avatar_round_8,
        errorResId: Int = R.drawable.ic_def_image_error,
        isCenterCrop: Boolean = false,
        isCircleCrop: Boolean = false,
        roundedCornerRadius: Float? = 0f,
        blurRadius: Int = 0
    ) {
        // Catches errors thrown before the load starts, such as Glide refusing a destroyed
        // Activity; a failure of the load itself shows errorResId instead.
        runCatching {
            val options = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            // These calls change this RequestOptions in place, so their results need not be kept.
            // Each later transformation replaces the earlier one: with isCircleCrop true and
            // blurRadius 10, only the blur is applied.
            if (isCenterCrop) {
                options.centerCrop()
            }

            if (isCircleCrop) {
                options.circleCrop()
            }

            // A null or non-positive radius skips rounding; a positive one is passed through
            // DensityUtils.dpToPx and paired with CenterCrop.
            roundedCornerRadius?.let {
                if (it > 0) {
                    options.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, it)))
                }
            }

            if (blurRadius > 0) {
                options.transform(BlurTransformation(blurRadius))
            }

            // A null url makes the load fail, so errorResId is shown.
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)

        }.onFailure {
            it.printStackTrace()
        }
    }


    /**
     * 加载本地资源图片
     */
    fun loadResource(
        context: Context,
        resourceId: Int?,
        imageView: ImageView,
        placeholderResId: Int = R.drawable.def_avatar_round_8,
        errorResId: Int = R.drawable.ic_def_image_error,
        isCenterCrop: Boolean = false,
        isCircleCrop: Boolean = false,
        roundedCornerRadius: Float? = 0f,
        blurRadius: Int = 0
    ) {
        // Same steps as loadImage, but the model is a resource id and Glide follows whatever
        // lifecycle it ties to the given Context.
        runCatching {
            val options = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (isCenterCrop) {
                options.centerCrop()
            }

            if (isCircleCrop) {
                options.circleCrop()
            }

            roundedCornerRadius?.let {
                if (it > 0) {
                    options.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, it)))
                }
            }

            if (blurRadius > 0) {
                options.transform(BlurTransformation(blurRadius))
            }

            // A null resourceId fails the load the same way a null url does.
            Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView)

        }.onFailure {
            it.printStackTrace()
        }
    }


    /**
     * Same as loadImage but accepts any Context instead of requiring an Activity.
     */
    fun loadUrl(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholderResId: Int = R.drawable.def_avatar_round_8,
        errorResId: Int = R.drawable.ic_def_image_error,
        isCenterCrop: Boolean = false,
        isCircleCrop: Boolean = false,
        roundedCornerRadius: Float? = 0f,
        blurRadius: Int = 0
    ) {
        runCatching {
            val options = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (isCenterCrop) {
                options.centerCrop()
            }

            if (isCircleCrop) {
                options.circleCrop()
            }

            roundedCornerRadius?.let {
                if (it > 0) {
                    options.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, it)))
                }
            }

            if (blurRadius > 0) {
                options.transform(BlurTransformation(blurRadius))
            }

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)

        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Takes Drawables for the placeholder and error images, and null leaves that image unset; a
     * null isCircleCrop counts as false.
     */
    fun loadDrawables(
        context: Context,
        url: String?,
        imageView: ImageView,
        placeholderResId: Drawable? = null,
        errorResId: Drawable? = null,
        isCenterCrop: Boolean = false,
        isCircleCrop: Boolean? = false,
        roundedCornerRadius: Float? = 0f,
        blurRadius: Int = 0
    ) {
        runCatching {
            val options = RequestOptions()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (isCenterCrop) {
                options.centerCrop()
            }

            if (isCircleCrop == true) {
                options.circleCrop()
            }

            roundedCornerRadius?.let {
                if (it > 0) {
                    options.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, it)))
                }
            }

            if (blurRadius > 0) {
                options.transform(BlurTransformation(blurRadius))
            }

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)

        }.onFailure {
            it.printStackTrace()
        }
    }
}
