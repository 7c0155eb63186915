package com.garvinix.imsearch.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.garvinix.imsearch.util.DensityUtils
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * The binding adapters that the layouts' generated bindings call.
 */
object ImageLoader {

    /**
     * Loads url into the view: as a circle when circle is true, with rounded corners of radius dp,
     * or blurred when blur is positive.
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "circle", "placeholder", "error", "radius", "blur"], requireAll = false)
    fun loadImage(
        view: ImageView,
        url: String?,
        circle: Boolean?,
        placeholder: Drawable?,
        error: Drawable?,
        radius: Float?,
        blur: Int?
    ) {
        val options = RequestOptions().placeholder(placeholder).error(error ?: placeholder)
        when {
            blur != null && blur > 0 -> options.transform(BlurTransformation(blur))
            radius != null && radius > 0 -> options.transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(view.context, radius)))
            circle == true -> options.circleCrop()
        }
        Glide.with(view).load(url).apply(options).into(view)
    }

    /** A liked user's heart shows selected. */
    @JvmStatic
    @BindingAdapter("favorite")
    fun bindFavorite(view: TextView, favorite: Boolean?) {
        view.isSelected = favorite == true
    }
}
