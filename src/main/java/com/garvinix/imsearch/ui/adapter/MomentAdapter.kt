/*
 * Binds each MomentEntity row of a load-more list to the item_moment data binding and chooses one
 * of three media layouts by album size: one item, two items, or three or more items. It wires
 * likes, chat, delete, like-user and profile navigation to the row. Every media tap copies the
 * whole adapter list into MomentCache before MomentDetailListActivity opens, so the detail screen
 * can page across all loaded moments. In modes 0 and 1, a single-video row gets a muted, looping
 * ExoPlayer when it attaches to the window. That player is kept in the PlayerView tags
 * tag_exoplayer_instance and tag_exoplayer_listener, and detach and recycle read those tags to
 * release it.
 */
package com.garvinix.imsearch.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.bugly.library.Bugly
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.ItemMomentBinding
import com.garvinix.imsearch.entity.MomentEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.player.VideoCacheHolder
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.ui.MomentDetailListActivity
import com.garvinix.imsearch.ui.MomentLikeUserListActivity
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import com.garvinix.imsearch.viewmodel.MomentCache
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The code compares mode with 0, 1 and 2. Modes 0 and 1 play single videos inline. Mode 2 adds the
 * like-user line and delete. Any other value shows a static first image. The activity is passed as
 * the launcher for the detail screen, and viewModel performs the can-talk check before a chat
 * opens.
 */
class MomentAdapter(val mode: Int, val viewModel: CanTalkViewModel, val activity: FragmentActivity) :
    BaseQuickAdapter<MomentEntity, BaseViewHolder>(R.layout.item_moment), LoadMoreModule {
    /**
     * Does nothing when the entity or its user is null. The check runs on IO behind a loading
     * indicator, and the conversation opens only when it emits a value. The adapter's context must
     * be a FragmentActivity, or the cast throws ClassCastException.
     */
    private fun startChat(entity: MomentEntity?) {
        if (entity != null && entity.user != null) {
            val observer = viewModel.checkCanTalk(context as FragmentActivity,entity.user!!)
            RxUtils.withLoading(RxUtils.subscribeOnIoObserveOnMain(observer), context).subscribe {
                ConversationActivity.start(context, entity.user!!.userId(), entity.user!!.username, entity.user!!.avatar_url)
            }
        }
    }

    /**
     * Suppressed because the Disposables returned by the subscribe calls below are not kept.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: MomentEntity) {
        // Binds the recycled item view to the generated binding. The !! requires item_moment to be
        // a data binding layout. Pending bindings from the previous row are flushed before the new
        // moment is set.
        val binding = DataBindingUtil.bind<ItemMomentBinding>(holder.itemView)!!
        binding.executePendingBindings()
        binding.moment = item
        val intro = item.text
        // Builds the profile line from optional parts. For example, gender_f "F", birthday_f "25"
        // and job "Dev" give "F · 25 | Dev". A null user gives an empty string, and an empty
        // gender_f with a birthday present gives a line that starts with " · ".
        var info: String? = item.user?.gender_f ?: ""
        if (!item.user?.birthday_f.isNullOrEmpty()) {
            info += " · " + item.user?.birthday_f
        }
        if (!item.user?.job.isNullOrEmpty()) {
            info += " | " + item.user?.job
        }
        binding.shareCountText.text = intro
        binding.distanceText.text = info
        // A null or empty album hides the whole media area, and none of the album listeners below
        // are set.
        if (item.album.isNullOrEmpty()) {
            binding.mediaFrame1.visibility = View.GONE
        } else {
            binding.mediaFrame1.visibility = View.VISIBLE
            // A single item uses only flSingleAlbum, so the two-item and grid containers are
            // hidden.
            if (item.album.size == 1) {
                binding.flSingleAlbum.visibility = View.VISIBLE
                binding.actionLayout.visibility = View.GONE
                binding.mediaFrame6.visibility = View.GONE
                binding.flSingleAlbum.setDebouncedClickListener {
                    // Sets the shared list on each tap rather than at bind time, so the detail
                    // screen sees the data as it is now. The row index subtracts header rows: with
                    // one header, absolute position 3 maps to data index 2. The fourth argument is
                    // the tapped album index.
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        0,
                        keyword,
                        binding.flSingleAlbum
                    )
                }
                // Outside modes 0 and 1 there is no inline playback. The first album URL is drawn
                // as a still, even for a video, and giftIcon marks it as a video.
                if (mode != 0 && mode != 1) {
                    binding.badgeIcon5.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    if (item.album[0].isVideo) {
                        binding.giftIcon.visibility = View.VISIBLE
                    } else {
                        binding.giftIcon.visibility = View.GONE
                    }
                    // Setting the placeholder and clearing any earlier Glide request stops a
                    // recycled view from briefly showing another row's image.
                    binding.badgeIcon5.setImageResource(R.mipmap.ic_def_img)
                    Glide.with(context).clear(binding.badgeIcon5)
                    Glide.with(context)
                        .load(item.album[0].url)
                        .placeholder(R.mipmap.ic_def_img).centerCrop()
                        .error(R.drawable.ic_def_image_error)
                        .transform(
                            CenterCrop(), RoundedCorners(
                                DensityUtils.dpToPx(
                                    context,
                                    10f
                                )
                            )
                        )
                        .into(binding.badgeIcon5);
                } else if (item.album[0].isVideo) {
                    binding.badgeIcon5.visibility = View.VISIBLE
                    Glide.with(context)
                        .load(item.album[0].cover_img)
                        .placeholder(R.mipmap.ic_def_img).centerCrop()
                        .error(R.drawable.ic_def_image_error)
                        .transform(
                            CenterCrop(), RoundedCorners(
                                DensityUtils.dpToPx(
                                    context,
                                    10f
                                )
                            )
                        )
                        .into(binding.badgeIcon5)
                } else {
                    // A single image in modes 0 or 1 hides the video surface and video marker,
                    // then loads the URL with 10dp rounded corners.
                    binding.badgeIcon5.visibility = View.VISIBLE
                    binding.videoPlayer.visibility = View.GONE
                    binding.giftIcon.visibility = View.GONE
                    Glide.with(context).clear(binding.badgeIcon5)
                    binding.badgeIcon5.setImageResource(R.mipmap.ic_def_img)
                    Glide.with(context)
                        .load(item.album[0].url)
                        .placeholder(R.mipmap.ic_def_img).centerCrop()
                        .error(R.drawable.ic_def_image_error)
                        .transform(
                            CenterCrop(), RoundedCorners(
                                DensityUtils.dpToPx(
                                    context,
                                    10f
                                )
                            )
                        )
                        .into(binding.badgeIcon5)
                }
            } else if (item.album.size == 2) {
                // Two items sit side by side. The left tile opens album index 0 and the right tile
                // opens index 1.
                binding.flSingleAlbum.visibility = View.GONE
                binding.actionLayout.visibility = View.VISIBLE
                binding.mediaFrame6.visibility = View.GONE
                binding.flSecondOneAlbum.setDebouncedClickListener {
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        0,
                        keyword,
                        binding.flSecondOneAlbum
                    )
                }
                binding.flSecondTwoAlbum.setDebouncedClickListener {
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        1,
                        keyword,
                        binding.flSecondTwoAlbum
                    )
                }
                // The two corner transformations are chained with margin 0, so only the left
                // tile's outer corners are rounded. The right tile below mirrors this with
                // TOP_RIGHT and BOTTOM_RIGHT.
                Glide.with(context)
                    .load(item.album[0].url)
                    .placeholder(R.mipmap.ic_def_img)
                    .error(R.drawable.ic_def_image_error)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT
                        ),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.BOTTOM_LEFT
                        )
                    )
                    .into(binding.badgeIcon3)
                // commentIcon serves as the video marker for the first of the two tiles, and
                // shareIcon does the same for the second.
                binding.commentIcon.visibility = if (item.album[0].isVideo) View.VISIBLE else View.GONE
                Glide.with(context)
                    .load(item.album[1].url)
                    .placeholder(R.mipmap.ic_def_img)
                    .error(R.drawable.ic_def_image_error)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_RIGHT
                        ),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
                        )
                    )
                    .into(binding.badgeIcon4)
                binding.shareIcon.visibility = if (item.album[1].isVideo) View.VISIBLE else View.GONE
            } else {
                // Three or more items use the grid, which shows only the first three. The count
                // label appears only above three: five items show "5张", and exactly three show no
                // label.
                binding.flSingleAlbum.visibility = View.GONE
                binding.actionLayout.visibility = View.GONE
                binding.mediaFrame6.visibility = View.VISIBLE
                if (item.album.size > 3) {
                    binding.locationText.visibility = View.VISIBLE
                    binding.locationText.text = "${item.album.size}张"
                } else {
                    binding.locationText.visibility = View.GONE
                }
                // Each of the three tiles passes its own album index (0, 1, 2) so the detail
                // screen opens on the tapped item.
                binding.flThreeOneAlbum.setDebouncedClickListener {
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        0,
                        keyword,
                        binding.flThreeOneAlbum
                    )
                }
                binding.flThreeTwoAlbum.setDebouncedClickListener {
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        1,
                        keyword,
                        binding.flThreeTwoAlbum
                    )
                }
                binding.flThreeThreeAlbum.setDebouncedClickListener {
                    MomentCache.INSTANCE.moments = data
                    MomentDetailListActivity.start(
                        activity,
                        mode,
                        holder.absoluteAdapterPosition - headerLayoutCount,
                        2,
                        keyword,
                        binding.flThreeThreeAlbum
                    )
                }
                // The tiles get different rounded corners: the first rounds its left corners, the
                // second only top-right and the third only bottom-right. Together their outer
                // corners form one rounded block.
                Glide.with(context)
                    .load(item.album[0].url)
                    .placeholder(R.mipmap.ic_def_img)
                    .error(R.drawable.ic_def_image_error)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT
                        ),
                        RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.BOTTOM_LEFT
                        )
                    )
                    .into(binding.badgeIcon6)
                binding.badgeIcon0.visibility = if (item.album[0].isVideo) View.VISIBLE else View.GONE
                // This tile uses ic_default_empty as its placeholder, unlike the other tiles.
                Glide.with(context)
                    .load(item.album[1].url)
                    .placeholder(R.mipmap.ic_default_empty)
                    .error(R.drawable.ic_def_image_error)
                    .transform(
                        CenterCrop(), RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_RIGHT
                        )
                    )
                    .into(binding.badgeIcon8)
                binding.badgeIcon2.visibility = if (item.album[1].isVideo) View.VISIBLE else View.GONE
                Glide.with(context)
                    .load(item.album[2].url)
                    .placeholder(R.mipmap.ic_def_img)
                    .error(R.drawable.ic_def_image_error)
                    .transform(
                        CenterCrop(), RoundedCornersTransformation(
                            DensityUtils.dpToPx(context, 10f),
                            0,
                            RoundedCornersTransformation.CornerType.BOTTOM_RIGHT
                        )
                    )
                    .into(binding.badgeIcon7)
                binding.badgeIcon1.visibility = if (item.album[2].isVideo) View.VISIBLE else View.GONE
            }
        }
        // The selected state of likeNum reflects whether the current user has already liked the
        // moment.
        binding.likeNum.isSelected = item.is_favorite
        binding.likeNum.text = item.received_like_number.toString()
        // Own moments get neither chat nor the contentText view. This is decided by comparing the
        // moment's user id with the signed-in UserEntity.
        if (item.user?.userId() == UserEntity.instance.userId()) {//当前用户
            binding.contentText.visibility = View.GONE
            binding.btnChat.visibility = View.GONE
        } else {
            // For other users, contentText is shown only when dstF has a value.
            if (item.dstF.isNullOrEmpty()) {
                binding.contentText.visibility = View.GONE
            } else {
                binding.contentText.visibility = View.VISIBLE
            }
            binding.btnChat.visibility = View.VISIBLE
        }
        // Mode 2 replaces the like counter with a line of recent likers when there are any. Only
        // this mode shows delete, so rows bound in any other mode keep delete at whatever
        // visibility the layout or an earlier bind left.
        if (mode == 2) {
            if (item.last_ten_like_users.isNotEmpty()) {
                binding.likeNum.visibility = View.GONE
                // The leading spaces leave room at the start of the text. Names are joined with
                // "、". If the total count is larger than the listed names, the total is appended:
                // three names with received_like_number 10 add the "等10人" part. Otherwise only the
                // closing phrase is added.
                var content =
                    "      ${item.last_ten_like_users.joinToString("、") { it.username.toString() }}"
                if (item.received_like_number > item.last_ten_like_users.size) {
                    content += "等${item.received_like_number}人觉得很赞"
                } else {
                    content += "觉得很赞"
                }
                binding.commentCountText.text = content
                binding.flLikeUser.visibility = View.VISIBLE
                // Opens the full liker list for this moment, passing its id under the "momentId"
                // extra.
                binding.flLikeUser.setDebouncedClickListener {
                    context.startActivity(
                        Intent(
                            context,
                            MomentLikeUserListActivity::class.java
                        ).apply {
                            putExtra("momentId", item.id)
                        }
                    )
                }
            } else {
                binding.likeNum.visibility = View.VISIBLE
                binding.flLikeUser.visibility = View.GONE
            }
            binding.delete.visibility = View.VISIBLE
            // After the dialog is confirmed, the delete request runs behind a loading indicator.
            // The row is removed only when the response isOk. bindingAdapterPosition is read when
            // the response arrives, not when the tap happened.
            binding.delete.setDebouncedClickListener {
                DialogHelper.showHtmlDialog(
                    context,
                    "提示",
                    "确定删除动态吗",
                    "取消",
                    "确定"
                ) { _, _ ->
                    RxUtils
                        .subscribeOnIoObserveOnMain(
                            RxUtils.withLoading(Api.Companion.api.deleteMoment(item.id.toString()), context)
                        )
                        .subscribe {
                            if (it.isOk) {
                                removeAt(holder.bindingAdapterPosition)
                            }
                        }
                }

            }
        } else {
            binding.flLikeUser.visibility = View.GONE
        }
        // Toggles the like on the server and, on success, updates the entity itself: a count of 5
        // that was not a favorite becomes 6 and is_favorite becomes true. The reverse happens on
        // unlike.
        binding.likeNum.setDebouncedClickListener {
            //点赞
            RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.momentLike(item.id.toString()))
                .subscribe {
                    if (it.isOk) {
                        if (item.is_favorite) {
                            item.received_like_number -= 1
                        } else {
                            item.received_like_number += 1
                        }
                        item.is_favorite = !item.is_favorite
                        // The holder may have been rebound to another moment while the request
                        // ran. The views are touched only if this binding still shows the same
                        // entity, while the entity keeps its new state for the next bind. The
                        // displayed count never goes below 0.
                        if (binding.moment === item) {
                            binding.likeNum.text = item.received_like_number.coerceAtLeast(0).toString()
                            binding.likeNum.isSelected = !binding.likeNum.isSelected
                        }
                    }
                }
        }
        // startChat performs the can-talk check before any conversation opens.
        binding.btnChat.setDebouncedClickListener {
            startChat(item)
        }
        binding.avatar.setDebouncedClickListener {
            // The profile is opened by user_id, not by the nested user object, so it works even
            // when user is null.
            UserHomeActivity.start(context, item.user_id.toString())
        }
    }

    /**
     * Partial bind for like updates. It acts only when the payloads contain "likeMoment", and it
     * ignores any other payload and an empty list. It reads received_like_number from the item, so
     * the caller must update the entity first. It flips the selected state instead of reading
     * is_favorite.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: MomentEntity,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            if (payloads.contains("likeMoment")) {
                holder.getView<TextView>(R.id.likeNum).apply {
                    text =
                        item.received_like_number.coerceAtLeast(0).toString()
                    isSelected = !isSelected
                }
            }
        }
    }

    /**
     * Releases the row's player when the row leaves the window, so off-screen rows hold no
     * decoders. Any exception is caught and ignored. That includes a position that no longer maps
     * to an item, and in that case the cleanup is skipped.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            // && binds tighter than ||, so the test is either the tag holds an ExoPlayer, or the
            // item is a single video.
            if (holder.getView<PlayerView>(R.id.post_video_player).getTag(R.id.tag_exoplayer_instance) is ExoPlayer
                || getItem(holder.absoluteAdapterPosition - headerLayoutCount).album.size == 1
                && getItem(holder.absoluteAdapterPosition - headerLayoutCount).album[0].isVideo) {
                if (mode == 0 || mode == 1) {
                    Log.i("====", "onViewDetachedFromWindow: ")
                    val playerView = holder.getView<PlayerView>(R.id.post_video_player)
                    val existingPlayer = playerView.getTag(R.id.tag_exoplayer_instance) as? ExoPlayer
                    val existingListener = playerView.getTag(R.id.tag_exoplayer_listener) as? Player.Listener
                    // The listener is removed before release so its callbacks no longer reach this
                    // row's views. Both tags are then cleared so a later attach or recycle does
                    // not find the released player.
                    if (existingPlayer != null && existingListener != null) {
                        existingPlayer.removeListener(existingListener)
                    }
                    playerView.setTag(R.id.tag_exoplayer_listener, null)
                    existingPlayer?.release()
                    playerView.setTag(R.id.tag_exoplayer_instance, null)
                    playerView.player?.release()
                    playerView.player = null
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Repeats the detach cleanup when the holder goes back to the pool. This covers rows that are
     * recycled without a detach having released their player. Cleanup runs only when the current
     * position still resolves to a single-video item in modes 0 or 1, and any exception ends it
     * silently.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            if (getItem(holder.absoluteAdapterPosition - headerLayoutCount).album.size == 1
                && getItem(holder.absoluteAdapterPosition - headerLayoutCount).album[0].isVideo) {
                if (mode == 0 || mode == 1) {
                    val playerView = holder.getView<PlayerView>(R.id.post_video_player)
                    val existingPlayer = playerView.getTag(R.id.tag_exoplayer_instance) as? ExoPlayer
                    val existingListener = playerView.getTag(R.id.tag_exoplayer_listener) as? Player.Listener
                    if (existingPlayer != null && existingListener != null) {
                        existingPlayer.removeListener(existingListener)
                    }
                    playerView.setTag(R.id.tag_exoplayer_listener, null)
                    existingPlayer?.release()
                    playerView.setTag(R.id.tag_exoplayer_instance, null)
                    playerView.player?.release()
                    playerView.player = null
                }
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Search keyword forwarded to MomentDetailListActivity on every media tap. It defaults to an
     * empty string until the owner sets it.
     */
    var keyword = ""
    /**
     * Only the load-more footer is changed: its end-of-list text is replaced. This requires
     * load_more_load_end_view to be a FrameLayout whose first child is a TextView, or the casts
     * throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // view type of the load-more footer
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            (loadMoreModule.loadMoreView.getLoadEndView(holder)
                .findViewById<View>(R.id.load_more_load_end_view) as FrameLayout).let {
                (it.getChildAt(0) as TextView).text = "没有更多动态了"
            }
        }
        return holder
    }

    /**
     * Creates a new player each time a single-video row in mode 0 or 1 enters the window. It is
     * paired with the release in detach and recycle through the PlayerView tags. Any exception
     * stops the setup and is ignored.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        try {
            if (getItem(holder.absoluteAdapterPosition - headerLayoutCount).album.size == 1
                && getItem(holder.absoluteAdapterPosition - headerLayoutCount).album[0].isVideo) {
                if (mode == 0 || mode == 1) {
                    Log.i("====", "onViewAttachedToWindow: ")
                    val playerView = holder.getView<PlayerView>(R.id.post_video_player)
                    // Decoder fallback lets ExoPlayer try another decoder when the first one fails
                    // to initialize.
                    val renderersFactory =
                        DefaultRenderersFactory(context).setEnableDecoderFallback(true)
                    val loadControlBuilder = DefaultLoadControl.Builder()
                    loadControlBuilder.setPrioritizeTimeOverSizeThresholds(true)
                    // Buffer settings, all in milliseconds: buffer at least 5000 and at most 7000,
                    // start playback after 700, and resume after a rebuffer at 1000. Time
                    // thresholds take priority over the byte size limit.
                    loadControlBuilder.setBufferDurationsMs(5000, 7000, 700, 1000)
                    val exoPlayer = ExoPlayer.Builder(context, renderersFactory).setLoadControl(loadControlBuilder.build()).build()
                    // The player has no on-screen controls, loops forever and is muted, which
                    // suits autoplay inside a scrolling list.
                    playerView.useController = false
                    playerView.player = exoPlayer
                    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL //循环播放
                    exoPlayer.volume = 0f
                    // Storing the player in a tag is how detach and recycle find the instance to
                    // release.
                    playerView.setTag(R.id.tag_exoplayer_instance, exoPlayer)
                    val cacheImageView = holder.getView<ImageView>(R.id.iv_single)
                    val videoUrl = getItem(holder.absoluteAdapterPosition - headerLayoutCount).album[0].url
                    // When the player reaches STATE_READY, the video surface is shown, the
                    // iv_single cover is hidden and playback starts. Until then the cover stays on
                    // screen.
                    val listener = object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_READY -> {
                                    //exoplayer准备好了
                                    playerView.visibility = View.VISIBLE
                                    cacheImageView.visibility = View.GONE
                                    exoPlayer.play()
                                }
                            }
                        }

                        // Playback errors are reported to Bugly together with the video URL and
                        // the error code name. They are not shown to the user.
                        override fun onPlayerError(error: PlaybackException) {
                            super.onPlayerError(error)
                            Bugly.handleCatchException(
                                Thread.currentThread(),
                                error,
                                "${videoUrl}=>${error.errorCodeName}",
                                error.stackTrace.toString().trim().encodeToByteArray(),
                                true
                            )
                        }
                    }
                    // The listener is tagged as well, so cleanup can remove it before releasing
                    // the player.
                    playerView.setTag(R.id.tag_exoplayer_listener, listener)
                    val mediaItem = MediaItem.fromUri(videoUrl)
                    // Reads go through the shared VideoCacheHolder cache and fall back to HTTP on
                    // a miss. Cross-protocol redirects allow http↔https hops.
                    val cacheFactory = CacheDataSource.Factory().setCache(VideoCacheHolder.getCache(context))
                    val upstreamDataSourceFactory = DefaultHttpDataSource.Factory()
                        .setAllowCrossProtocolRedirects(true)
                    cacheFactory.setUpstreamDataSourceFactory(upstreamDataSourceFactory)
                    val mediaSource = ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(
                        mediaItem
                    )
                    // The listener is added before prepare so the first STATE_READY is not missed.
                    exoPlayer.addListener(listener)
                    exoPlayer.setMediaSource(mediaSource)
                    exoPlayer.prepare()
                }
            }
        } catch (e: Exception) {

        }
    }
}
