/*
 * Plays one video, a local file or a network URL, full screen and without controls, from an
 * AlbumEntity passed in by start. initView builds an ExoPlayer with short buffering and decoder
 * fallback, reads the video through a shared disk cache and starts playback at once. The mode
 * extra chooses between playing once and then closing, or looping. Playback errors are reported to
 * Bugly, and onDestroy releases the player.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.tencent.bugly.library.Bugly
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.VideoPlayerBinding2
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.player.VideoCacheHolder
import com.garvinix.imsearch.util.NetUtil
import com.garvinix.imsearch.util.setDebouncedClickListener

class PlayerActivity : BindingActivity<VideoPlayerBinding2>(R.layout.activity_player) {
    private var player: ExoPlayer? = null
    /**
     * Read lazily from the intent extras that start writes. initView needs model to be present,
     * because its !! calls throw otherwise.
     */
    private val model: AlbumEntity? by lazy { intent.getParcelableExtra("model") }
    /**
     * Defaults to 2, which loops, when the extra is missing.
     */
    private val mode: Int by lazy { intent.getIntExtra("mode", 2) }

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // mode 1 plays once and closes when playback has ended
            if (playbackState == Player.STATE_ENDED && mode == 1) {
                finish()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val prefix: String = "${model?.url}=>"
            val targetThread: Thread? = Thread.currentThread()
            // The report message is the video url, then "=>", then the error code name, for
            // example "<url>=>ERROR_CODE_DECODING_FAILED".
            Bugly.handleCatchException(targetThread, error, "$prefix${error.errorCodeName}", error.stackTrace.joinToString("\n").encodeToByteArray(), true)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            it.removeListener(listener)
            it.release()
        }
        // Setting the field to null turns any later player?. calls into no-ops.
        player = null
    }

    override fun initView() {
        binding.ivBack.setDebouncedClickListener { onBackPressed() }
        val renderersFactory = DefaultRenderersFactory(this)
        // With fallback on, a decoder that fails to start is replaced by the next suitable one.
        renderersFactory.setEnableDecoderFallback(true)
        val builder = ExoPlayer.Builder(this, renderersFactory)
        val loadControlBuilder = DefaultLoadControl.Builder()
        // Time thresholds take priority over byte-size limits. The player buffers 5 to 7 seconds
        // ahead, starts once 0.7 s is loaded and resumes after a stall once 1 s is buffered.
        loadControlBuilder.setPrioritizeTimeOverSizeThresholds(true)
        loadControlBuilder.setBufferDurationsMs(
            5000, 7000,
            700, 1000
        )
        builder.setLoadControl(loadControlBuilder.build())

        player = builder.build()

        binding.playerView.player = player
        binding.playerView.useController = false

        player?.volume = 1.0f
        // 0 and 2 are Player.REPEAT_MODE_OFF and REPEAT_MODE_ALL, so mode 1 plays once and every
        // other mode loops.
        player?.setRepeatMode(if (mode == 1) 0 else 2)
        player?.addListener(listener)

        val mediaItem = MediaItem.fromUri(model!!.url)
        val videoSource = let {
            // Reads go through the shared cache from VideoCacheHolder and fall back to the
            // upstream source on a cache miss.
            val cacheFactory = CacheDataSource.Factory()
            cacheFactory.setCache(
                VideoCacheHolder.getCache(
                    this
                )
            )
            cacheFactory.setUpstreamDataSourceFactory(
                if (NetUtil.isNetworkVideo(model!!.url))
                    DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
                else
                    FileDataSource.Factory()
            )
            ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(mediaItem)
        }
        player?.setMediaSource(videoSource)
        player?.prepare()
        player?.play()
    }

    companion object {
        /**
         * A mode of 1 plays the video once and then closes the screen. Any other value loops it.
         */
        fun start(context: Context, model: AlbumEntity, mode: Int) {
            val bundle = Bundle()
            bundle.putParcelable("model", model)
            bundle.putInt("mode", mode)
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
