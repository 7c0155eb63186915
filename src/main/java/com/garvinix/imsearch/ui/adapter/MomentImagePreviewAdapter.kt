/*
 * Feeds a banner carousel with one full-size page per AlbumEntity. onCreateHolder inflates
 * item_moment_image_preview, and onBindView hands the entity to that layout's data binding, whose
 * expressions draw the page.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemMomentImagePreviewBinding
import com.garvinix.imsearch.entity.AlbumEntity
import com.youth.banner.adapter.BannerAdapter

class MomentImagePreviewAdapter(list: List<AlbumEntity>) :
    BannerAdapter<AlbumEntity, MomentImagePreviewAdapter.ImagePreviewViewHolder>(list) {

    class ImagePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImagePreviewViewHolder {
        return ImagePreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_moment_image_preview, parent, false)
                .apply {
                    // This replaces the inflated layout params so that each page fills the banner
                    // in both directions.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                })
    }

    override fun onBindView(holder: ImagePreviewViewHolder?, data: AlbumEntity?, position: Int, size: Int) {
        // The !! assertions throw if the banner passes a null holder or item, or if the layout
        // gives no binding.
        DataBindingUtil.bind<ItemMomentImagePreviewBinding>(holder!!.itemView)!!.bindItem(data!!)
    }

    private fun ItemMomentImagePreviewBinding.bindItem(item: AlbumEntity) {
        this.album = item
        // The new album is applied now instead of on the next frame, so a recycled page does not
        // briefly show the previous item.
        executePendingBindings()
    }
}
