/*
 * Shows one public album entry with no view limit. Images (url_type 0 or 2) go to the large-image
 * view with a progress pie. Videos (3 or 5) show model.url through Glide in the plain image view
 * and a play button that opens PlayerActivity. The entry arrives in the arguments bundle written
 * by newInstance and is read lazily when initView first uses it.
 */
package com.garvinix.imsearch.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.VideoItemBindingBase
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.PlayerActivity
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.widget.CustomImageViewFactory
import java.io.File

/**
 * 相册公开内容展示Fragment
 * 用于展示公开的相册内容，支持图片和视频
 */
class AlbumPublicItemFragment : BindingFragment<VideoItemBindingBase>(R.layout.fragment_album_preview_normal) {
    /**
     * The !! makes first access throw if the fragment was created without newInstance.
     */
    private val model by lazy { requireArguments().getParcelable<AlbumEntity>("model")!! }

    /**
     * 初始化视图
     * 根据不同类型的内容（图片/视频）设置对应的显示方式
     */
    override fun initView() {
        // Hidden by default and shown only in the video branch; for any other url_type both image
        // views keep their layout state.
        binding.btnVideoPlay.visibility = View.GONE
        if (model.url_type == 0 || model.url_type == 2) {
            binding.bigImageView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
            binding.bigImageView.setProgressIndicator(com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator())
            binding.bigImageView.setImageViewFactory(CustomImageViewFactory())
            // A url starting with http is loaded as a web Uri; anything else is taken as a local
            // file path and turned into a file Uri.
            binding.bigImageView.showImage(if (model.url.startsWith("http")) Uri.parse(model.url) else Uri.fromFile(File(model.url)))
        } else if (model.url_type == 3 || model.url_type == 5) {
            binding.bigImageView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            Glide.with(this).load(model.url).into(binding.imageView)
            binding.btnVideoPlay.visibility = View.VISIBLE
            binding.btnVideoPlay.setDebouncedClickListener {
                // The player gets 1 for type 3 and 2 for type 5.
                PlayerActivity.start(requireContext(), model, if (model.url_type == 3) 1 else 2)
            }
        }
    }

    companion object {
        /**
         * 创建新的AlbumPublicItemFragment实例
         * @param model 相册实体数据
         * @return AlbumPublicItemFragment实例
         */
        fun newInstance(model: AlbumEntity): AlbumPublicItemFragment {
            // Puts the entry under the "model" key that the lazy model property reads back.
            val arguments = Bundle()
            arguments.putParcelable("model", model)
            return AlbumPublicItemFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
