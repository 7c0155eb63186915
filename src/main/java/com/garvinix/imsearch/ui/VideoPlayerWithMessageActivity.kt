/*
 * Plays a remote video full screen. Callers launch it through start, which passes a video URL and
 * an image URL as intent extras. onCreate checks that both extras are present. It then binds the
 * URI to the video view and shows a loading dialog until the player is prepared. The screen closes
 * when playback completes or fails, and onDestroy stops playback and dismisses any loading dialog
 * still open.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import androidx.appcompat.app.AppCompatActivity
import com.garvinix.imsearch.R
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.widget.FullScreenVideoView

class VideoPlayerWithMessageActivity : AppCompatActivity() {

    companion object{
        /**
         * Both values are stored under the keys that the lazy properties below read back, so a
         * renamed key must be renamed in both places.
         */
        fun start(context: Context, videoUrl:String,imageUrl:String) {
            val bundle = Bundle()
            bundle.putString("videoUrl",videoUrl)
            bundle.putString("imageUrl",imageUrl)
            val intent = Intent(context,VideoPlayerWithMessageActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }


    /**
     * Read on first access, after the intent is set. The value is null when the extra is missing,
     * and the emptiness check in onCreate treats null like an empty string.
     */
    private val videoUrl by lazy {
        intent.getStringExtra("videoUrl")
    }

    private val imageUrl by lazy {
        intent.getStringExtra("imageUrl")
    }

    override fun finish() {
        super.finish()
        // Passing zero for both animations closes the screen without a transition.
        overridePendingTransition(0,0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player_with_msg)

        findViewById<View>(R.id.iv_back)!!.setDebouncedClickListener {
            onBackPressed()
        }

        // Without both urls the video cannot be shown: tell the user and leave on confirm
        if(TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(videoUrl)){
            DialogHelper.showHtmlDialog(this,
                    null,
                    "该视频已损毁",
                    null,
                    "确定",
                    false,
                    null) { _, _ ->
                        onBackPressed()
                    }
            // Returning here skips all player setup, so no loading dialog appears and nothing
            // plays.
            return
        }


        findViewById<FullScreenVideoView>(R.id.video_view)!!.apply {

            setVideoURI(Uri.parse(videoUrl))
            val mediaController = MediaController(this@VideoPlayerWithMessageActivity)

            mediaController.setAnchorView(this)
            setMediaController(mediaController)


            setOnCompletionListener {
                finish()
            }

            // The dialog stays up until the prepared listener or onDestroy dismisses it, which
            // also covers the error path because finish leads to onDestroy.
            LoadingDialog.show(this@VideoPlayerWithMessageActivity)

            setOnPreparedListener {
                LoadingDialog.dismissCurrent()
                // The stream's own dimensions go to the view before start, and the scaling mode
                // fills the view by cropping the edges when the aspect ratios differ.
                this.setVideoSize(it.videoWidth, it.videoHeight)
                it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                start()
            }

            setOnCompletionListener { finish() }

            // Returning true marks the error as handled, so the screen simply closes.
            setOnErrorListener { _, _, _ ->
                stopPlayback()
                finish()
                true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This also runs when onCreate returned early; the view is still in the layout then, so
        // the lookup finds it.
        findViewById<FullScreenVideoView>(R.id.video_view)!!.apply {
            stopPlayback()
        }
        LoadingDialog.dismissCurrent()
    }
}
