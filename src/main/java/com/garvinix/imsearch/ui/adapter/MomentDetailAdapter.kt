/*
 * Binds a moment feed in which each MomentEntity appears as a looping video, an image banner with
 * optional background music, or text, and all three share one controller bar. convert wires views
 * and click listeners when a row is bound. The attach, detach and recycle callbacks create and
 * tear down one ExoPlayer per visible video row, and start or stop the shared AudioPlayer. The
 * playerView, playIcon and bgmUrl fields track the one row that pauseAll, releasePlayer and
 * resumePlayback act on; attach and play/pause taps update them. Like, comment, chat and follow
 * taps are posted as RxBus events.
 */
package com.garvinix.imsearch.ui.adapter

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hwangjr.rxbus.RxBus
import com.lxj.xpopup.util.XPopupUtils
import com.tencent.bugly.library.Bugly
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.ItemMomentImageBinding
import com.garvinix.imsearch.databinding.ItemMomentTextBinding
import com.garvinix.imsearch.databinding.ItemMomentVideoBinding
import com.garvinix.imsearch.entity.MomentEntity
import com.garvinix.imsearch.entity.event.EventClickTalk
import com.garvinix.imsearch.entity.event.EventLikeMoment
import com.garvinix.imsearch.entity.event.EventLikeUser
import com.garvinix.imsearch.entity.event.EventShowComment
import com.garvinix.imsearch.player.VideoCacheHolder
import com.garvinix.imsearch.ui.UserHomeActivity
import com.garvinix.imsearch.util.ControllerListener
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import com.garvinix.imsearch.widget.ControllerView
import com.garvinix.imsearch.widget.LikeView
import kotlin.jvm.internal.Ref

/**
 * activePosition is a data index, with header rows excluded. When that row binds, its banner
 * starts at headerCount + 1; a headerCount of -1 leaves the banner's start position alone.
 */
class MomentDetailAdapter(
    type: Int,
    private var activePosition: Int,
    private var headerCount: Int,
    viewModel: CanTalkViewModel,
    private val lifecycle: LifecycleOwner
) :
    BaseMultiItemQuickAdapter<MomentEntity, BaseViewHolder>(null),
    LoadMoreModule {

    /**
     * Points at the most recently attached or tapped video item; pauseAll, releasePlayer and
     * resumePlayback act only on this one.
     */
    var playerView: PlayerView? = null
        private set
    private var playIcon: ImageView? = null
    /**
     * Holds the background-music URL of the last attached image row. resumePlayback uses it to
     * restart the music, and detach and recycle use it to decide whether the playing audio belongs
     * to the row that is leaving.
     */
    private var bgmUrl: String? = null

    /**
     * Item types map to layouts: 1 is video, 2 is image album and 3 is text. convert treats any
     * type other than 1 and 2 as text.
     */
    init {
        addItemType(1, R.layout.item_moment_video)
        addItemType(2, R.layout.item_moment_image)
        addItemType(3, R.layout.item_moment_text)
    }

    /**
     * Used by all three layouts, both from convert and again on attach, so the latest call
     * replaces the listeners on that row's views.
     */
    private fun bindControls(controllerView: ControllerView, likeView: LikeView, item: MomentEntity) {
        controllerView.setVideoData(item)
        likeView.setOnLikeListener(MomentLikeListener(item, controllerView))
        controllerView.setListener(object : ControllerListener {
                override fun onHeadClick() {
                    UserHomeActivity.start(context, item.user_id.toString())
                }

                // The count is adjusted against the current favorite state before the event is
                // posted. For example, 10 likes on a liked moment shows 9, and on an unliked one
                // shows 11. The favorite flag itself is not changed here.
                override fun onLikeClick() {
                    if(item.is_favorite()){
                        item.received_like_number --
                    }else{
                        item.received_like_number ++
                    }
                    controllerView.setVideoData(item)
                    RxBus.get().post(EventLikeMoment(item.id))
                }

                override fun onCommentClick() {
                    RxBus.get().post(EventShowComment(item.id))
                }

                override fun onChatClick() {
                    // The !! throws if the moment has no user.
                    RxBus.get().post(EventClickTalk(item.user!!))
                }

                // Applies the global mute flag only to the player of the current playerView. Other
                // attached players keep their volume until they are built again on attach.
                override fun onMuteClick() {
                    playerView?.player?.let {
                        it.volume = if (XQuApplication.isVideoMuted) 0f else 1f
                    }
                }

                override fun onFollow() {
                    RxBus.get().post(EventLikeUser(item.user!!.userId()))
                }
            }
        )
    }

    /**
     * For the load-more footer, this replaces the end-of-list text. The !! and the cast require
     * the footer layout to contain that FrameLayout with a TextView as its first child.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            val text = loadMoreModule.loadMoreView.getLoadEndView(holder)
                .findViewById<FrameLayout>(R.id.load_more_load_end_view)!!.getChildAt(0) as TextView
            text.text = "没有更多动态了"
        }
        return holder
    }

    /**
     * Binds data binding to the existing item view on every call, then flushes pending bindings
     * before the views are configured directly.
     */
    override fun convert(holder: BaseViewHolder, item: MomentEntity) {
        if (item.itemType == 1) {
            val mDataBinding: ItemMomentVideoBinding? =
                DataBindingUtil.bind(holder.itemView)
            val binding: ItemMomentVideoBinding = mDataBinding!!
            binding.executePendingBindings()
            binding.likeview.setOnPlayPauseListener(VideoPlayPauseListener(binding, this))
            bindControls(binding.controller, binding.likeview, item)
        } else if (item.itemType == 2) {
            val mDataBinding: ItemMomentImageBinding? =
                DataBindingUtil.bind(holder.itemView)
            val binding: ItemMomentImageBinding = mDataBinding!!
            binding.executePendingBindings()
            // absoluteAdapterPosition counts header rows, so subtracting headerLayoutCount gives
            // the data index that is compared with activePosition.
            if (activePosition == (holder.absoluteAdapterPosition - headerLayoutCount)) {
                if (headerCount != -1) {
                    binding.banner.setStartPosition(headerCount + 1)
                }
            }

            binding.banner.setIndicator(binding.indicator,false)
            binding.banner.setIndicatorHeight(
                DensityUtils.dpToPx(context, 3f)
            )

            // Every bind sets a fresh preview adapter built over a copy of the album.
            val adapter: MomentImagePreviewAdapter = MomentImagePreviewAdapter(item.album.toMutableList())
            binding.banner.addBannerLifecycleObserver(lifecycle).setAdapter(adapter)
            val time = 2000L
            binding.banner.setLoopTime(time)
            if(item.album.isNotEmpty()){
                // The indicator segments split the app width minus 100 px evenly. For example, a
                // width of 1080 with 4 images gives (1080 - 100) / 4 = 245 px each, and integer
                // division drops any remainder. The isNotEmpty check keeps the divisor from being
                // zero.
                val width = (XPopupUtils.getAppWidth(context) - 100) /item.album.size
                binding.banner.setIndicatorNormalWidth(width)
                binding.banner.setIndicatorSelectedWidth(width)
            }

            // 动图播放状态
            binding.likeview.setOnPlayPauseListener(ImagePlayPauseListener(item, Ref.BooleanRef().apply { element = true }, binding))
            bindControls(binding.controller, binding.likeview, item)
        } else {
            val mDataBinding: ItemMomentTextBinding? =
                DataBindingUtil.bind(holder.itemView)
            val binding: ItemMomentTextBinding = mDataBinding!!
            binding.executePendingBindings()
            binding.countView.text = item.text
            bindControls(binding.controller, binding.likeview, item)
        }
    }

    /**
     * Pauses the current video, shows its play icon and stops any background music; resumePlayback
     * reverses all three.
     */
    fun pauseAll() {
        playerView?.player?.pause()
        playIcon?.visibility = View.VISIBLE
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Unlike pauseAll, this releases the current player, which cannot play again afterwards.
     * playerView still points at the view, and a new player is created only when a video row is
     * attached again.
     */
    fun releasePlayer() {
        playerView?.player?.pause()
        playerView?.player?.release()
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Restarts background music with a null callback. bgmUrl is whatever the last attached image
     * row set, even when the current row is a video.
     */
    fun resumePlayback() {
        playerView?.player?.play()
        playIcon?.visibility = View.GONE
        if (!bgmUrl.isNullOrEmpty()) {
            AudioPlayer.getInstance()
                .startPlay(bgmUrl, null)
        }
    }

    // 视频item框定时调用
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Any exception, including a position that no longer maps to an item, is printed and
        // swallowed, so the scroll carries on.
        try {
            val entity = getItem(holder.absoluteAdapterPosition - headerLayoutCount)
            if (entity.itemType == 1) {//视频
                Log.i("====MomentDetail", "onViewAttachedToWindow: ")
                val playerView = holder.getView<PlayerView>(R.id.iv_cover)
                // Decoder fallback lets the renderer try another decoder when the first one fails
                // to initialise.
                val exoPlayerBuilder = ExoPlayer.Builder(context, DefaultRenderersFactory(context).apply {
                    setEnableDecoderFallback(true)
                })
                exoPlayerBuilder.setLoadControl(
                    DefaultLoadControl.Builder()
                        .apply {
                            // Buffers at least 5 s and at most 7 s, needs 0.7 s before playback
                            // starts and 1 s after a rebuffer. Time thresholds take priority over
                            // byte-size limits.
                            setPrioritizeTimeOverSizeThresholds(true)
                            setBufferDurationsMs(5000, 7000, 700, 1000)
                        }
                        .build()
                )
                val player = exoPlayerBuilder.build()
                playerView.useController = false
                playerView.player = player
                // The video loops, and its volume follows the global mute flag as it stands when
                // the player is created.
                player.repeatMode = Player.REPEAT_MODE_ALL
                player.volume = if (XQuApplication.isVideoMuted) 0f else 1f
                // The player and its listener are kept as view tags so that detach and recycle can
                // find and release exactly this instance.
                playerView.setTag(R.id.tag_exoplayer_instance, player)

                var placeHolder = holder.getView<ImageView>(R.id.iv_place_holder)

                // Only the first album entry is played. An empty album throws here, and the catch
                // below absorbs it. The ref holds the URL so error reports can include it.
                val urlRef = Ref.ObjectRef<String>()
                urlRef.element = entity.album[0].url
                val videoPlayerListener = VideoPlayerListener(playerView, placeHolder, player, urlRef)
                playerView.setTag(R.id.tag_exoplayer_listener, videoPlayerListener)
                val mediaItem = MediaItem.fromUri(urlRef.element)
                // Reads go through the shared video cache first and fall back to HTTP, with
                // redirects allowed between http and https.
                val dataSourceFactory = CacheDataSource.Factory().apply {
                    setCache(VideoCacheHolder.getCache(context))
                    setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().apply { setAllowCrossProtocolRedirects(true) })
                }
                val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                player.setMediaSource(mediaSource)
                player.addListener(videoPlayerListener)
                // The listener is attached before prepare. When the player reaches the ready
                // state, the listener reveals the view and starts playback, so an attached video
                // plays without a tap.
                player.prepare()

                // Each attached video replaces the previous one here, so pause and resume follow
                // the last attached or tapped video.
                this.playerView = playerView
                playIcon = holder.getView(R.id.iv_play)
            } else if (entity.itemType == 2) {
                //静态图banner播放
                val playIcon = holder.getView<ImageView>(R.id.iv_play)
                // A single-image album does not become the current playIcon, so pauseAll and
                // resumePlayback keep acting on the previous icon.
                if (entity.album.size > 1) {
                    this.playIcon = playIcon
                }
                // This is overwritten even with null or empty, so an image row with no music
                // clears the URL that resumePlayback would use.
                bgmUrl = entity.bgm_url
                if (!bgmUrl.isNullOrEmpty()) {
                    AudioPlayer.getInstance()
                        .startPlay(bgmUrl,object :AudioPlayer.Callback{
                            override fun onCompletion(b: Boolean?) {
                            }
                        })
                }
            }
            // Re-binding on every attach makes the controller show the entity's current state each
            // time the row appears.
            bindControls(holder.getView<ControllerView>(R.id.controller),holder.getView<LikeView>(R.id.likeview),entity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // 视频在item框外调用
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            // Uses the holder's view type rather than an item lookup, so the video teardown does
            // not depend on the holder's position.
            if(holder.itemViewType == 1){ //视频
                Log.i("====MomentDetail", "onViewDetachedFromWindow: ")
                val playerView = holder.getView<PlayerView>(R.id.iv_cover)
                // Removes the listener from the tagged player and releases it. The view's own
                // player is then released as well and detached, which leaves the view empty until
                // the next attach builds a new player.
                val oldPlayer = playerView.getTag(R.id.tag_exoplayer_instance) as? ExoPlayer
                playerView.setTag(R.id.tag_exoplayer_instance, null)
                val listener = playerView.getTag(R.id.tag_exoplayer_listener) as? Player.Listener
                if (listener != null) {
                    oldPlayer?.removeListener(listener)
                }
                playerView.setTag(R.id.tag_exoplayer_listener, null)
                oldPlayer?.release()
                playerView.player?.release()
                playerView.player = null

                val triggerView = holder.getView<ImageView>(R.id.iv_play)
                triggerView.visibility = View.GONE
            }else if (holder.itemViewType == 2){ //图文
                // Image rows still look up the entity by position; an invalid position throws and
                // is caught below.
                val entity = getItem(holder.absoluteAdapterPosition - headerLayoutCount)
                val triggerView = holder.getView<ImageView>(R.id.iv_play)
                triggerView.visibility = View.GONE
                // Audio stops unless a newer item has started its own, different track.
                if (!entity.bgm_url.isNullOrEmpty() && (bgmUrl.isNullOrEmpty() || entity.bgm_url == bgmUrl)) {
                    AudioPlayer.getInstance().stopPlay()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Performs the same teardown as detach, but reads the item type from the entity at the
     * holder's position.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            val entity = getItem(holder.absoluteAdapterPosition - headerLayoutCount)
            if(entity.itemType == 1){ //视频
                Log.i("====MomentDetail", "onViewRecycled: ")
                val playerView = holder.getView<PlayerView>(R.id.iv_cover)
                val oldPlayer = playerView.getTag(R.id.tag_exoplayer_instance) as? ExoPlayer
                playerView.setTag(R.id.tag_exoplayer_instance, null)
                val listener = playerView.getTag(R.id.tag_exoplayer_listener) as? Player.Listener
                if (listener != null) {
                    oldPlayer?.removeListener(listener)
                }
                playerView.setTag(R.id.tag_exoplayer_listener, null)
                oldPlayer?.release()
                playerView.setTag(R.id.tag_exoplayer_instance, null)
                playerView.player?.release()
                playerView.player = null

                val triggerView = holder.getView<ImageView>(R.id.iv_play)
                triggerView.visibility = View.GONE
            }else if (entity.itemType == 2){ //图集
                val triggerView = holder.getView<ImageView>(R.id.iv_play)
                triggerView.visibility = View.GONE
                // For example, if the leaving row has a.mp3 while bgmUrl is b.mp3 from a newer
                // row, b keeps playing; if bgmUrl is a.mp3, playback stops.
                if (!entity.bgm_url.isNullOrEmpty() && (bgmUrl.isNullOrEmpty() || entity.bgm_url == bgmUrl)) {
                    AudioPlayer.getInstance().stopPlay()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles a like from the LikeView gesture. It only ever adds a like, never removes one: it
     * raises the count, posts the event and flips the controller's favorite display.
     */
    class MomentLikeListener(val moment: MomentEntity,val controllerView: ControllerView): LikeView.LikeListener {
        override fun onLikeClick() {
            if(!moment.is_favorite()){
                moment.received_like_number ++
                controllerView.setVideoData(moment)
                RxBus.get().post(EventLikeMoment(moment.id))
                controllerView.toggleFavorite()
            }
        }
    }
    /**
     * A tap makes this video the current row, then calls pauseAll or resumePlayback depending on
     * whether its player is playing. A row with no player counts as paused.
     */
    class VideoPlayPauseListener(val binding: ItemMomentVideoBinding, val adapter: MomentDetailAdapter): LikeView.PlayPauseListener {

        override fun onPlayPauseClick() {
            adapter.playerView = binding.playerView
            adapter.playIcon = binding.root.findViewById(R.id.iv_play)
            if(binding.playerView.player != null && binding.playerView.player!!.isPlaying){
                adapter.pauseAll()
            }else{
                adapter.resumePlayback()
            }
        }
    }
    /**
     * ref is true while the banner auto-plays. Each tap flips it, stopping or starting the banner,
     * and the play icon shows only while the banner is stopped. convert creates a new ref on each
     * bind, so the state starts as playing again.
     */
    class ImagePlayPauseListener(val moment: MomentEntity, val ref: Ref.BooleanRef, val binding: ItemMomentImageBinding): LikeView.PlayPauseListener {
        override fun onPlayPauseClick() {
            if(moment.album.size == 1){
                return
            }
            if (ref.element) {
                binding.banner.stop()
                binding.playIcon.visibility = View.VISIBLE
                ref.element = false
            } else {
                binding.banner.start()
                binding.playIcon.visibility = View.GONE
                ref.element = true
            }
        }
    }
    /**
     * One instance is created per player on attach. urlRef carries the source URL, used only in
     * error reports.
     */
    class VideoPlayerListener(val playerView: PlayerView,val placeHolder: ImageView, private val exoPlayer: ExoPlayer,val  urlRef: Ref.ObjectRef<String>) :
        Player.Listener {
        /**
         * Every transition into STATE_READY, including the one after buffering, swaps the
         * placeholder for the video and calls play.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                playerView.visibility = View.VISIBLE
                placeHolder.visibility = View.GONE
                exoPlayer.play()
            }
        }

        // 播放出错时上报地址、错误码和堆栈
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            // The report message is the URL and the error code name joined by =>, with the stack
            // trace attached as bytes.
            Bugly.handleCatchException(Thread.currentThread(), error, "${urlRef.element }=>${error.errorCodeName}", error.stackTraceToString().encodeToByteArray(), true)
        }

    }
}
