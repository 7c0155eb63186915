/*
 * Binds each EstimateItemEntity to a titled rating bar in one of two modes, fixed when the adapter
 * is built, so every row shares it. In editable mode a user's rating is written straight back into
 * the entity, so the caller reads the scores from the same list it passed in.
 */
package com.garvinix.imsearch.ui.adapter

import android.widget.RatingBar.OnRatingBarChangeListener

import androidx.databinding.DataBindingUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ItemEstimateBinding
import com.garvinix.imsearch.entity.EstimateItemEntity

class EstimateAdapter(data: MutableList<EstimateItemEntity>, private val isIndicator: Boolean) : BaseQuickAdapter<EstimateItemEntity, BaseViewHolder>(
    R.layout.item_estimate, data) {
        override fun convert(holder: BaseViewHolder, item: EstimateItemEntity) {
            val binding = DataBindingUtil.bind<ItemEstimateBinding>(holder.itemView)!!
            binding.ratingBar.setIsIndicator(isIndicator)
            // Editable rows snap to whole stars. The listener captures this row's item and is
            // replaced on every bind, so a recycled holder never writes into an earlier item.
            if(!isIndicator) {
                binding.ratingBar.stepSize = 1f
                binding.ratingBar.onRatingBarChangeListener = OnRatingBarChangeListener {
                        _, rating, _ -> item.score = rating
                }
            } else {
                binding.ratingBar.stepSize = 0.5f
            }
            binding.titleView.text = item.name
            binding.ratingBar.rating = item.score
        }
}
