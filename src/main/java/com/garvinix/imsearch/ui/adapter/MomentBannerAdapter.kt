/*
 * Adapts a list of BannerEntity to the youth Banner widget. onCreateHolder inflates item_banner at
 * full size with small padding and wraps it in a plain holder. onBindView then data-binds each
 * entity and wires a click that opens WebActivity with the entity's target and title.
 */
package com.garvinix.imsearch.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemBannerBinding
import com.garvinix.imsearch.entity.BannerEntity
import com.garvinix.imsearch.ui.WebActivity
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.youth.banner.adapter.BannerAdapter

class MomentBannerAdapter(list: MutableList<BannerEntity>?) :
    BannerAdapter<BannerEntity, MomentBannerAdapter.BannerViewHolder>(list) {
    /**
     * The click handler is replaced on every bind, so a reused page always opens the entity
     * currently shown. Executing pending bindings applies the banner variable at once, not on the
     * next frame.
     */
    private fun bindBanner(binding: ItemBannerBinding, entity: BannerEntity) {
        binding.root.setDebouncedClickListener {
            WebActivity.start(binding.root.context, entity.target, entity.title)
        }
        binding.banner = entity
        binding.executePendingBindings()
    }

    override fun onBindView(holder: BannerViewHolder?, data: BannerEntity?, position: Int, size: Int) {
        // The holder and the data are both force-unwrapped, so a null from the banner library
        // throws here.
        val binding = DataBindingUtil.bind<ItemBannerBinding>(holder!!.itemView)!!
        bindBanner(binding, data!!)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        // Layout params are replaced so that each page fills the banner in both directions,
        // whatever item_banner declares.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Padding is given in dp: 1 on the left and right, 10 on the top and bottom.
        val paddingLeft = DensityUtils.dpToPx(parent.context, 1f)
        val paddingTop = DensityUtils.dpToPx(parent.context, 10f)
        val paddingRight = DensityUtils.dpToPx(parent.context, 1f)
        val paddingBottom = DensityUtils.dpToPx(parent.context, 10f)
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
