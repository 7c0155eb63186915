/*
 * Ties a MomentDetailAdapter's video playback to a lifecycle owner: playback resumes in onStart,
 * pauses in onPause, and the player is released in onDestroy. onResume and onStop only log.
 * Resuming therefore happens only when the page goes through start again.
 */
package com.garvinix.imsearch.lifeobserver

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.garvinix.imsearch.ui.adapter.MomentDetailAdapter

/**
 * 管理视频播放的生命周期
 * 页面被遮挡/跳转时暂停，返回后恢复
 */
class VideoLifecycleObserver(private val adapter: MomentDetailAdapter) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // 页面恢复时恢复播放
        adapter.resumePlayback()
        Log.i("VideoLifecycleObserver", "onStart: ")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.i("VideoLifecycleObserver", "onResume: ")
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // 页面被遮挡/跳转时暂停播放
        adapter.pauseAll()
        Log.i("VideoLifecycleObserver", "onPause: ")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Log.i("VideoLifecycleObserver", "onStop: ")
    }

    /**
     * Destroy is the last callback this observer receives, so the release here comes after the
     * final pause.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 释放播放器
        adapter.releasePlayer()
    }

}
