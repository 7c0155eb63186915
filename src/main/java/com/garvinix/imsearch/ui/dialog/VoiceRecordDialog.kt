/*
 * Records a short voice clip in a bottom sheet while the user holds a button, then lets them play
 * it back, record again, or hand the file to a listener. Pressing the hold icon calls
 * startRecording, which writes AAC audio to a cache file and starts a one-second timer. Releasing
 * the icon, or the timer reaching 15 seconds, calls stopRecording. That method then either
 * discards clips under two seconds through resetRecording or switches to the recorded view through
 * showRecordedState. The flags isRecording, recorderStarted and isPlaying plus the recorder and
 * player fields are the shared state these steps check and clear.
 */
package com.garvinix.imsearch.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.DialogVoiceRecordBinding
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import java.io.File
import java.io.IOException

class VoiceRecordDialog : BottomSheetDialogFragment() {

    private lateinit var binding: DialogVoiceRecordBinding
    private var recorder: MediaRecorder? = null
    private var player: MediaPlayer? = null
    private var audioFile: File? = null
    private var recordStartTime = 0L
    /**
     * True only once MediaRecorder.start() has returned, so stopRecording never calls stop() on a
     * recorder that failed to start.
     */
    private var recorderStarted = false
    private var isRecording = false
    private val handler = Handler(Looper.getMainLooper())
    private var timerRunnable: Runnable? = null
    /**
     * Whole seconds counted by the timer, not by the clock; this is the value shown and passed to
     * OnSaveListener.
     */
    private var recordSeconds = 0
    private var isPlaying = false  // 播放状态标志

    private var saveListener: OnSaveListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            R.layout.dialog_voice_record, null, false
        )

        dialog.setContentView(binding.root)

        // Save stays hidden until showRecordedState makes it visible for a kept clip.
        binding.tvSave.visibility = View.GONE

        initView()

        return dialog
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        binding.btnClose.setDebouncedClickListener {
            dismissAllowingStateLoss()
        }

        binding.llRerecord.setDebouncedClickListener {
            resetRecording()
        }

        // Returning true for ACTION_DOWN consumes the gesture, so the same view also receives the
        // later ACTION_UP or ACTION_CANCEL that ends the recording.
        binding.iconThree.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecording()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    stopRecording()
                    true
                }
                else -> false
            }
        }

        binding.btnPlay.setDebouncedClickListener {
            if (isPlaying) {
                stopPlayback()
                updatePlayButton(false)  // 更新按钮状态为未播放
            } else {
                playRecording()
                updatePlayButton(true)   // 更新按钮状态为播放中
            }
        }

        binding.tvSave.setDebouncedClickListener {
            // Saving does nothing unless a recorded file is still on disk; a deleted or reset clip
            // leaves audioFile null.
            val path = audioFile?.absolutePath?.takeIf { File(it).exists() } ?: return@setDebouncedClickListener
            saveListener?.onSave(path, recordSeconds)
            dismissAllowingStateLoss()
        }
    }

    private fun startRecording() {
        isRecording = true
        recorderStarted = false
        recordStartTime = System.currentTimeMillis()

        binding.containerOne.visibility = View.GONE
        binding.containerThree.visibility = View.VISIBLE
        binding.labelThree.visibility = View.VISIBLE

        binding.iconFour.alpha = 0.5f  // 录音时设置透明度

        val cacheDir = requireContext().cacheDir
        // Every recording reuses this one cache path, so a new take overwrites the previous file.
        val audioFile = File(cacheDir, "temp_audio.aac")
        this.audioFile = audioFile

        // On API 31 and later the recorder is built with a Context; older releases only offer the
        // no-argument constructor.
        recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(requireContext())
        } else {
            MediaRecorder()
        }.apply {
            try {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(audioFile.absolutePath)
                prepare()
                start()
                recorderStarted = true
            } catch (e: Exception) {
                e.printStackTrace()
                release()
                ToastUtils.showToast("录音启动失败，请重试")
                resetRecording()
                return
            }
        }

        recordSeconds = 0
        startTimer()
    }

    /**
     * Each tick adds one second and reschedules itself. On the 15th tick, about 15 seconds after
     * the press, it calls stopRecording instead, which also removes any pending callback.
     */
    private fun startTimer() {
        timerRunnable = object : Runnable {
            override fun run() {
                recordSeconds++
                binding.labelThree.text = "${recordSeconds}s"
                if (recordSeconds < 15) {
                    handler.postDelayed(this, 1000)
                } else {
                    stopRecording()  // 录音超过15秒，停止录音
                }
            }
        }
        binding.labelThree.text = "0s"
        handler.postDelayed(timerRunnable!!, 1000)
    }

    /**
     * Safe to call with no player, as resetRecording does; it only clears the flag and nulls the
     * field.
     */
    private fun stopPlayback() {
        isPlaying = false  // 停止播放，设置状态
        player?.apply {
            stop()
            release()
        }
        player = null
    }


    private fun playRecording() {
        // Playback is skipped when no kept clip exists, since stopRecording and resetRecording
        // delete and null the file.
        if (audioFile?.exists() != true) return

        isPlaying = true  // 设置播放状态为播放中

        player = MediaPlayer().apply {
            try {
                setDataSource(audioFile!!.absolutePath)
                prepare()
                start()

                setOnCompletionListener {
                    stopPlayback()
                    updatePlayButton(false)  // 播放完成后更新按钮状态
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun stopRecording() {
        // Makes a second stop a no-op, for example a finger lifted after the timer already stopped
        // at 15 seconds, or a release after a failed start.
        if (!isRecording || !recorderStarted) return

        isRecording = false
        // Length is measured in wall-clock milliseconds from the press, separately from
        // recordSeconds.
        val duration = System.currentTimeMillis() - recordStartTime

        // The inner finally releases the recorder even when stop() throws. MediaRecorder.stop()
        // can throw a RuntimeException, for example when almost no audio was captured; the outer
        // catch then deletes the file and resets. The outer finally cancels the timer on both
        // paths.
        try {
            recorder?.apply {
                try {
                    stop()
                } finally {
                    release()
                }
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
            audioFile?.delete()
            audioFile = null
            ToastUtils.showToast("录音失败，请重试")
            resetRecording()
            return
        } finally {
            recorder = null
            timerRunnable?.let { handler.removeCallbacks(it) }
        }

        // A 1500 ms hold is discarded with a toast; a hold of 2000 ms or more is kept.
        if (duration < 2000) {
            audioFile?.delete()
            audioFile = null
            ToastUtils.showToast("录音时间太短")
            resetRecording()
        } else {
            showRecordedState()
        }
    }

    /**
     * Returns the sheet to its initial hold-to-record layout, stops any playback and deletes the
     * current clip, so it also serves as the re-record action.
     */
    private fun resetRecording() {
        binding.containerOne.visibility = View.VISIBLE
        binding.containerThree.visibility = View.GONE
        binding.containerTwo.visibility = View.GONE
        binding.llRerecord.visibility = View.GONE
        binding.labelThree.visibility = View.GONE
        binding.tvSave.visibility = View.GONE
        stopPlayback()  // 确保播放停止
        audioFile?.delete()
        audioFile = null
        recordSeconds = 0
        recorderStarted = false
    }

    /**
     * Shows the playback controls, the counted seconds and the save button for a clip that passed
     * the length check.
     */
    private fun showRecordedState() {
        binding.containerOne.visibility = View.GONE
        binding.containerThree.visibility = View.GONE
        binding.containerTwo.visibility = View.VISIBLE
        binding.llRerecord.visibility = View.VISIBLE
        binding.labelTwo.text = "${recordSeconds}s"
        binding.labelTwo.visibility = View.VISIBLE
        binding.tvSave.visibility = View.VISIBLE
    }

    /**
     * Swaps the play button image and label through Glide; the parameter shadows the isPlaying
     * field and only changes the UI.
     */
    private fun updatePlayButton(isPlaying: Boolean) {
        if (isPlaying) {
            Glide.with(requireContext())
                .load(R.drawable.ic_voice_playing)
                .into(binding.btnPlay)
            binding.labelPlayState.text = "播放中"
        } else {
            Glide.with(requireContext())
                .load(R.mipmap.ic_play_voice)
                .into(binding.btnPlay)
            binding.labelPlayState.text = "点击播放"
        }
    }

    /**
     * Frees any recorder or player still held and cancels the timer, so no tick touches the
     * binding after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.release()
        player?.release()
        recorder = null
        player = null
        timerRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onStart() {
        super.onStart()
        // Clears the background of the Material bottom-sheet container so the layout's own
        // background shows.
        dialog?.window?.findViewById<View>(R.id.design_bottom_sheet)
            ?.setBackgroundResource(android.R.color.transparent)
    }

    fun setOnSaveListener(onSaveListener: OnSaveListener) {
        saveListener = onSaveListener
    }

    interface OnSaveListener {
        /**
         * Receives the absolute file path and the counted seconds of the recording.
         */
        fun onSave(path: String, time: Int)
    }

    companion object {
        fun newInstance(): VoiceRecordDialog {
            return VoiceRecordDialog()
        }
    }
}
