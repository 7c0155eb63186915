package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.PlaybackException
import androidx.media3.common.b1
import androidx.media3.common.t0
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.c.c_2
import androidx.media3.datasource.n
import androidx.media3.exoplayer.r1
import androidx.media3.exoplayer.source.g0
import androidx.media3.exoplayer.t1
import androidx.media3.exoplayer.v1
import com.tencent.bugly.library.Bugly
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.VideoPlayerBinding2
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.player.VideoCacheHolder
import com.garvinix.imsearch.util.NetUtil
import com.garvinix.imsearch.util.setDebouncedClickListener

class PlayerActivity : BindingActivity<VideoPlayerBinding2>(R.layout.activity_player) {
    private var player: v1? = null
    private val model: AlbumEntity? by lazy { intent.getParcelableExtra("model") }
    /**
     * Without the extra, the mode defaults to 2, which loops.
     */
    private val mode: Int by lazy { intent.getIntExtra("mode", 2) }

    private val listener = object : b1.d_2 {
        override fun I(playbackState: Int) {
            // mode 1 plays once and closes when playback has ended (state 4)
            if (playbackState == 4 && mode == 1) {
                finish()
            }
        }

        override fun e0(error: PlaybackException) {
            super.e0(error)
            // model may be null here, which gives the report a "null=>" prefix.
            val prefix: String = "${model?.url}=>"
            val targetThread: Thread? = Thread.currentThread()
            Bugly.handleCatchException(targetThread, error, "$prefix${error.d()}", error.stackTrace.joinToString("\n").j(), true)
        }
    }

    override fun finish() {
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.let {
            // The listener is detached before release, and the field is cleared below so the
            // released player is not used again.
            it.F(listener)
            it.release()
        }
        player = null
    }

    override fun initView() {
        binding.ivBack.setDebouncedClickListener { onBackPressed() }
        val renderersFactory = t1(this)
        renderersFactory.j(true)
        val builder = v1.b(this, renderersFactory)
        val loadControlBuilder = r1.a()
        loadControlBuilder.c(true)
        loadControlBuilder.b(
            5000, 7000,
            700, 1000
        )
        builder.j(loadControlBuilder.a())

        player = builder.a()

        binding.playerView.player = player
        binding.playerView.useController = false

        player?.g(1.0f)
        // Repeat mode 0 plays once, so mode 1 can reach the ended state and close in the listener.
        // Every other mode uses repeat mode 2, which loops.
        player?.setRepeatMode(if (mode == 1) 0 else 2)
        player?.M(listener)

        // This throws if the activity was started without a "model" extra. start() always supplies
        // one.
        val mediaItem = t0.c(model!!.url)
        val videoSource = let {
            val cacheFactory = c_2()
            cacheFactory.d(
                VideoCacheHolder.getCache(
                    this
                )
            )
            // Network URLs and local files give the cache factory different upstream sources.
            cacheFactory.e(
                if (NetUtil.isNetworkVideo(model!!.url))
                    n.b().c(true)
                else
                    FileDataSource.b()
            )
            g0.b(cacheFactory).a(mediaItem)
        }
        player?.a(videoSource)
        player?.prepare()
        player?.play()
    }

    companion object {
        /**
         * Mode 1 plays once and then closes. Any other value loops until the user leaves.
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
