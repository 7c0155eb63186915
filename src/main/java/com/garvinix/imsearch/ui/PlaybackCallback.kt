/*
 * Gives AudioPlayer a completion callback that ignores the result.
 */
package com.garvinix.imsearch.ui

import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer

class PlaybackCallback : AudioPlayer.Callback {
    override fun onCompletion(success: Boolean?) {}
}
