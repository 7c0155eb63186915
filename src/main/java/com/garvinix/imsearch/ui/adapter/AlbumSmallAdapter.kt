/*
 * Shows small album thumbnails from AlbumEntity rows and reads the PrefsManager flag hiddenFirePic
 * on every bind to decide which image to load and which badges to show. When the flag is set, the
 * full url is loaded and the iv_fire badge is hidden. Otherwise cover_img is loaded and the badge
 * follows isPrivate().
 */
package com.garvinix.imsearch.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.util.DensityUtils

class AlbumSmallAdapter : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_album_small, null) {

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        val thumbView = holder.getView<ImageView>(R.id.image_view)
        val playView = holder.getView<ImageView>(R.id.btn_play)
        val fireView = holder.getView<ImageView>(R.id.iv_fire)

        // This is set before the branch so the play badge is right on both paths. Rows are
        // recycled, so every visibility has to be set again on each bind.
        playView.visibility = if (item.isVideo()) View.VISIBLE else View.GONE

        val prefs = PrefsManager.getInstance()
        if (prefs.hiddenFirePic) {
            // Both branches use the same centre crop, 5dp rounded corners and placeholder. Only
            // the loaded field differs.
            Glide.with(context)
                .load(item.url)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 5f)))
                .placeholder(R.drawable.ic_def_avatar_big)
                .into(thumbView)
            fireView.visibility = View.GONE
        } else {
            Glide.with(context)
                .load(item.cover_img)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dpToPx(context, 5f)))
                .placeholder(R.drawable.ic_def_avatar_big)
                .into(thumbView)
            playView.visibility = if (item.isVideo()) View.VISIBLE else View.GONE
            fireView.visibility = if (item.isPrivate()) View.VISIBLE else View.GONE
        }
    }
}
