/*
 * Wraps an ExoPlayer in a frame layout whose inflated view shows the video, the elapsed and total
 * time, and a seek bar. Construction builds the load control, a progress handler and the player,
 * then binds the player to the view and sets it to play once ready. A playing-state listener
 * starts a handler loop that refreshes the labels and seek bar every 500 ms and stops itself when
 * playback is not ready or not playing. Seek bar drags map a percentage back to a position, and
 * lifecycle callbacks pause, stop and finally release the player.
 */
package com.garvinix.imsearch.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import com.garvinix.imsearch.databinding.VideoPlayerBinding
import com.garvinix.imsearch.util.DurationFormatter

/**
 * 视频播放器
 */
class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val trackSelector: TrackSelector
    private val loadControl: DefaultLoadControl
    private val progressHandler: Handler
    private val playerLazy: Lazy<ExoPlayer>
    private val cacheLazy: Lazy<SimpleCache>
    private val binding: VideoPlayerBinding

    val player: ExoPlayer get() = exoPlayer
    private val exoPlayer : ExoPlayer get() = playerLazy.value
    val cache: SimpleCache get() = cacheLazy.value

    init {
        // 初始化ExoPlayer相关组件
        trackSelector = DefaultTrackSelector(context)

        // 设置缓冲控制
        loadControl = DefaultLoadControl.Builder().apply {
            setPrioritizeTimeOverSizeThresholds(true)
            setBufferDurationsMs(
                5_000,
                7_000,
                700,
                1_000
            )
        }.build()

        // 创建进度更新Handler
        progressHandler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(msg: Message) {
                if (exoPlayer.playbackState == Player.STATE_READY && exoPlayer.isPlaying) {
                    updateProgress()
                    sendEmptyMessageDelayed(1, 500) // 每500ms更新一次
                }
            }
        }

        playerLazy = lazy {
            ExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build()
        }
        cacheLazy = lazy {
            VideoCacheHolder.getCache(context)
        }

        // 使用ViewBinding加载布局
        binding = VideoPlayerBinding.inflate(LayoutInflater.from(context), this, true)

        // Reading exoPlayer here forces the lazy player to be built during construction, after
        // binding exists.
        setupPlayer()
    }

    private fun setupPlayer() {
        // 设置播放器视图
        binding.playerView.player = exoPlayer
        binding.playerView.useController = false // 隐藏播放控制按钮

        // 设置播放器参数
        exoPlayer.playWhenReady = true
        exoPlayer.repeatMode = Player.REPEAT_MODE_OFF // 不循环播放

        // Starts the progress loop whenever playback begins or resumes.
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Clearing pending message 1 first keeps a resume from starting a second 500
                    // ms loop alongside one still queued.
                    progressHandler.removeMessages(1)
                    progressHandler.sendEmptyMessage(1)
                }
            }
        })

        // 设置SeekBar的监听器
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // 当用户拖动进度条时，更新视频播放位置
                    val newPosition = (progress * exoPlayer.duration / 100)
                    exoPlayer.seekTo(newPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun updateProgress() {
        val currentPosition = exoPlayer.currentPosition
        val duration = exoPlayer.duration

        // 更新总时长
        binding.tvDuration.text = DurationFormatter.formatMinutesSeconds(duration)

        // 更新当前进度
        binding.tvProgress.text = DurationFormatter.formatMinutesSeconds(currentPosition)

        // 更新进度条
        if (duration > 0) {
            val progress = (currentPosition * 100 / duration)
            binding.seekBar.progress = progress.toInt()
        }
    }

    fun pausePlayer() {
        exoPlayer.pause()
    }

    fun releasePlayer() {
        exoPlayer.release()
        // Drops every pending message so no progress update reaches the released player.
        progressHandler.removeCallbacksAndMessages(null)
    }

    fun stopPlayer() {
        exoPlayer.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        releasePlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pausePlayer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopPlayer()
    }
}
