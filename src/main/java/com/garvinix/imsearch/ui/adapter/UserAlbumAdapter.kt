/*
 * Shows a user's album as a grid. A tap opens AlbumPreviewActivity with the whole data list, the
 * tapped position, mode 2 if hiddenFirePic is set or 1 if not, and previewFrom. Each bind first
 * hides the cover, duration, size and check overlays, then gives the album to the binding. It then
 * chooses a Glide request from hiddenFirePic, url_type and displayMode. With the flag off,
 * cover_img is loaded, and url_type 5 in display mode 1 is blurred. With the flag on, the full url
 * is loaded.
 */
package com.garvinix.imsearch.ui.adapter

import android.graphics.BitmapFactory
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.AlbumGridItemBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.ui.AlbumPreviewActivity
import com.garvinix.imsearch.util.BlurUtils
import com.garvinix.imsearch.util.DensityUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import java.net.URL

/**
 * displayMode defaults to 1, the only value that turns on the blurred path. previewFrom is passed
 * unchanged to the preview screen.
 */
class UserAlbumAdapter(
    data: MutableList<AlbumEntity>,
    private var displayMode: Int = 1,
    private var previewFrom: String? = null,
) : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_user_album_view, data), OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The preview mode is read from preferences at click time, not bind time.
        AlbumPreviewActivity.start(
            view.context,
            data,
            position,
            if (PrefsManager.getInstance().hiddenFirePic) 2 else 1,
            previewFrom
        )
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        with(DataBindingUtil.bind<AlbumGridItemBinding>(holder.itemView)!!) {
            // Every optional overlay is reset first because rows are recycled. Below, only
            // sizeText and checkIcon are shown again, and only for url_type 2 or 5.
            coverView.visibility = View.GONE
            durationText.visibility = View.GONE
            sizeText.visibility = View.GONE
            checkIcon.visibility = View.GONE

            album = item
            val prefs = PrefsManager.getInstance()

            if (prefs.hiddenFirePic.not()) {
                if (item.url_type == 2 || item.url_type == 5) {
                    sizeText.visibility = View.VISIBLE
                    checkIcon.visibility = View.VISIBLE
                }

                // hiddenFirePic is already false inside this branch, so this path depends only on
                // url_type 5 and displayMode 1. For example, url_type 5 with displayMode 2 falls
                // to the next branch and loads an unblurred cover.
                if (item.url_type == 5 && prefs.hiddenFirePic.not() && displayMode == 1) {
                    try {
                        // frame(1000 * 1000L) asks Glide for the frame 1,000,000 microseconds (one
                        // second) into a video source. DiskCacheStrategy.ALL keeps both the source
                        // and the transformed result on disk. BlurTransformation(200) runs after
                        // the crop and rounding.
                        Glide.with(context)
                            .setDefaultRequestOptions(
                                RequestOptions().frame(1000 * 1000L).diskCacheStrategy(DiskCacheStrategy.ALL)
                            )
                            .load(item.cover_img)
                            .placeholder(R.drawable.ic_def_corner_8)
                            .error(R.drawable.ic_def_image_error)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(DensityUtils.dpToPx(context, 10f)),
                                BlurTransformation(200)
                            )
                            .into(thumbnailView)
                    } catch (e: Exception) {
                        // This runs only if building the Glide request throws straight away. It
                        // opens cover_img as a URL stream, decodes it and blurs it with BlurUtils
                        // at 200f, all on the calling thread.
                        try {
                            thumbnailView.setImageBitmap(
                                BlurUtils.blur(
                                    context,
                                    BitmapFactory.decodeStream(URL(item.cover_img).openStream()),
                                    200f
                                )
                            )
                        } catch (e: Exception) {
                            // Errors here are only printed, and the thumbnail is left as it was.
                            e.printStackTrace()
                        }
                    }
                } else if (item.url_type == 3 || item.url_type == 5) {
                    Glide.with(context)
                        .setDefaultRequestOptions(
                            RequestOptions().frame(1000 * 1000L).diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .load(item.cover_img)
                        .placeholder(R.drawable.ic_def_corner_8)
                        .error(R.drawable.ic_def_image_error)
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 10f)))
                        .into(thumbnailView)
                } else {
                    // Any other url_type loads cover_img as a plain image.
                    Glide.with(context)
                        .load(item.cover_img)
                        .placeholder(R.drawable.ic_def_corner_8)
                        .error(R.drawable.ic_def_image_error)
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 10f)))
                        .into(thumbnailView)
                }
            } else {
                // With hiddenFirePic set, the full url is loaded instead of cover_img and nothing
                // is blurred. No type shows the size or check overlay here, and types 3 and 5
                // still use the one-second frame.
                if (item.url_type == 3 || item.url_type == 5) {
                    Glide.with(context)
                        .setDefaultRequestOptions(
                            RequestOptions().frame(1000 * 1000L).diskCacheStrategy(DiskCacheStrategy.ALL)
                        )
                        .load(item.url)
                        .placeholder(R.drawable.ic_def_rect_image)
                        .error(R.drawable.ic_def_image_error)
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 10f)))
                        .into(thumbnailView)
                } else {
                    Glide.with(context)
                        .load(item.url)
                        .placeholder(R.drawable.ic_def_rect_image)
                        .error(R.drawable.ic_def_image_error)
                        .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 10f)))
                        .into(thumbnailView)
                }
            }
        }
    }
}
