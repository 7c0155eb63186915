/*
 * Overlay controls for one feed item. setVideoData binds a MomentEntity to the avatar, caption,
 * counts, like state, follow icon and mute button, and keeps that entity so that clicks can change
 * its flags in place. setVideoData must run before any click, because videoData is lateinit.
 * Clicks go to an optional ControllerListener. The mute setting is stored app-wide in
 * XQuApplication, so a change on one item carries over to the next item that is bound.
 */
package com.garvinix.imsearch.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.ControllerBinding
import com.garvinix.imsearch.entity.MomentEntity
import com.garvinix.imsearch.util.formatCount
import com.garvinix.imsearch.util.ControllerListener

class ControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs), View.OnClickListener {
    private var binding: ControllerBinding
    private lateinit var videoData: MomentEntity

    private var listener: ControllerListener? = null

    init {
        binding = ControllerBinding.inflate(LayoutInflater.from(context), this, true)
        initClickListeners()
    }

    private fun initClickListeners() {
        binding.badgeImage.setOnClickListener(this)
        binding.rightLayout.setOnClickListener(this)
        binding.leftLayout.setOnClickListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
    }

    /**
     * The branch reads the old state before the flag is flipped. Liking an unliked item plays the
     * heart animation and turns the icon red, and un-liking hides the animation and turns it
     * white.
     */
    fun toggleFavorite() {
        if (!videoData.is_favorite) {
            binding.animationView.visibility = VISIBLE
            binding.animationView.playAnimation()
            binding.iconFontText.setTextColor(resources.getColor(R.color.color_FF0041))
        } else {
            binding.animationView.visibility = INVISIBLE
            binding.iconFontText.setTextColor(resources.getColor(R.color.white))
        }
        videoData.is_favorite = !videoData.is_favorite
    }

    override fun onClick(v: View) {
        // With no listener set, every click here does nothing at all, including the like toggle
        // and the follow change. The mute button has its own handler and is not gated this way.
        if (listener == null) {
            return
        }
        when (v.id) {
            R.id.ll_chat_user -> {
                listener?.onChatClick()
            }

            R.id.ll_comment_user -> {
                listener?.onCommentClick()
            }

            R.id.rlLike -> {
                listener?.onLikeClick()
                toggleFavorite()
            }

            R.id.ivFocus -> {
                // Following goes one way only: the flag is set once, the follow icon is hidden,
                // and later clicks on a followed user do nothing.
                videoData.user!!.let {
                    if (!it.is_favorite) {
                        it.is_favorite = true
                        binding.iconImage.visibility = GONE
                        listener?.onFollow()
                    }
                }
            }

            R.id.ivHead -> {
                listener?.onHeadClick()
            }
        }
    }

    fun setListener(listener: ControllerListener?) {
        this.listener = listener
    }

    fun setVideoData(videoData: MomentEntity) {
        this.videoData = videoData
        Glide.with(this).load(videoData.user?.avatar_url).circleCrop().into(binding.badgeImage)
        binding.hintText.text = "@${videoData.user!!.username}"
        binding.countText.text = videoData.nonNullLocDesc
        // An itemType of 3 shows no caption. An itemType of 1 always shows the mute button. Other
        // types show it only when bgm_url is non-empty, and otherwise leave it INVISIBLE so the
        // layout keeps its space.
        if(videoData.itemType == 3) {
            binding.subtitleText.visibility = GONE
        } else {
            binding.subtitleText.visibility = VISIBLE
            binding.subtitleText.text = videoData.text
        }
        if(videoData.itemType == 1) {
            binding.arrowImage.visibility = VISIBLE
        } else {
            if(videoData.bgm_url.isNullOrEmpty()) {
                binding.arrowImage.visibility = INVISIBLE   //没有bgm时隐藏静音按钮
            } else {
                binding.arrowImage.visibility = VISIBLE
            }
        }
        // Mute is app-wide in XQuApplication.isVideoMuted, so every bind reapplies the shared
        // setting to the icon and AudioPlayer.
        if (XQuApplication.isVideoMuted) {
            binding.arrowImage.setImageResource(R.mipmap.ic_mute_yes)
            AudioPlayer.getInstance().setMute()
        } else {
            binding.arrowImage.setImageResource(R.mipmap.ic_mute_no)
            AudioPlayer.getInstance().setUnMute()
        }
        binding.arrowImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The global flag is flipped first, so the icon and AudioPlayer follow the new
                // value before the listener is told.
                XQuApplication.isVideoMuted = !XQuApplication.isVideoMuted
                if (XQuApplication.isVideoMuted) {
                    binding.arrowImage.setImageResource(R.mipmap.ic_mute_yes)
                    AudioPlayer.getInstance().setMute()
                } else {
                    binding.arrowImage.setImageResource(R.mipmap.ic_mute_no)
                    AudioPlayer.getInstance().setUnMute()
                }
                listener?.onMuteClick()
            }
        })
        binding.priceText.text = formatCount(videoData.received_like_number)
        binding.titleText.text = formatCount(videoData.comment_count)
        // The animation is only loaded here, not played. The saved like state is shown by the icon
        // colour alone, until toggleFavorite plays the animation.
        binding.animationView.setAnimation("like.json")

        if (videoData.is_favorite) {
            binding.iconFontText.setTextColor(resources.getColor(R.color.color_FF0041))
        } else {
            binding.iconFontText.setTextColor(resources.getColor(R.color.white))
        }
        // A null user throws here and also earlier at the username line, so every bound entity
        // needs a user.
        if (videoData.user!!.is_favorite) {
            binding.iconImage.visibility = GONE
        } else {
            binding.iconImage.visibility = VISIBLE
        }
    }
}
