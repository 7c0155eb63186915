/*
 * Edits the signed-in user's profile. Form values live in UserProfileViewModel, which the layout
 * binds to; pickers and the job screen write into it, and save() sends them all in one user/update
 * request. A picked avatar stays a local path until save() uploads it through UploadViewModel and
 * puts the returned URL in that same request. The voice introduction has its own path: recording
 * uploads and updates immediately, and deletion calls its own API. Both replace
 * UserEntity.instance and redraw the voice row. The album and voice rows are rebuilt from
 * UserEntity.instance on every resume.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.androidx.lifecycle.autoDispose
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.SearchBaseBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UpdateUserEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.parent.startActivity
import com.garvinix.imsearch.ui.adapter.UserAlbumAdapter
import com.garvinix.imsearch.ui.dialog.ImagePickerDialog
import com.garvinix.imsearch.ui.dialog.VoiceRecordDialog
import com.garvinix.imsearch.util.DateFormatter
import com.garvinix.imsearch.util.PickerDialogs
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.UploadViewModel
import com.garvinix.imsearch.viewmodel.UserProfileViewModel
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import io.reactivex.rxjava3.core.Observable

/**
 * 编辑资料：头像、昵称、语音介绍、生日、身高、体重、职业、简介和相册入口。
 * The toolbar's action button saves everything through user/update; a new avatar is uploaded
 * first.
 */
class PersonalInfoInputActivity :
    BindingActivity<SearchBaseBinding>(R.layout.activity_personal_info_input, "编辑资料"),
    ImagePickerDialog.PickerListener {

    /**
     * This is built with its constructor, not ViewModelProvider, so its values belong to this
     * activity instance only.
     */
    private val viewModel = UserProfileViewModel()
    /**
     * Created lazily through ViewModelProvider on the first upload, and kept in this activity's
     * ViewModel store.
     */
    private val uploadViewModel: UploadViewModel by lazy {
        ViewModelProvider(this)[UploadViewModel::class.java]
    }

    /** A picked but not yet uploaded avatar. */
    private var avatarPath = ""

    /**
     * Registered as a field initializer, so it exists before the activity is started. A null or
     * empty job, such as when SelectJobActivity returns no data, leaves the current job unchanged.
     */
    private val jobLauncher = registerForActivityResult(JobSelectContract()) {
        if (!it.isNullOrEmpty()) {
            viewModel.job.set(it)
        }
    }

    /** Keeps the toolbar's action button as the save button. */
    override fun hideActionButton(action: Button) {
        // Whatever the base class uses this hook for, here the button is always made visible,
        // labelled 保存, and wired to save().
        action.visibility = View.VISIBLE
        action.text = "保存"
        action.setDebouncedClickListener { save() }
    }

    override fun initView() {
        // Binding the view model lets the layout read and write its fields directly; save() reads
        // them back from it.
        binding.viewModel = viewModel

        // 头像
        binding.avatarImage.setDebouncedClickListener { pickAvatar() }
        binding.ivCarema.setDebouncedClickListener { pickAvatar() }

        // 生日
        binding.flBirthday.setDebouncedClickListener {
            // The soft keyboard is closed before each picker dialog opens.
            hideKeyboard()
            // The current birthday string is passed to the picker. The picked date is stored as
            // text formatted by DateFormatter.
            PickerDialogs.showBirthdayPicker(this, viewModel.birthday.get()) { date, _ ->
                viewModel.birthday.set(DateFormatter.formatDate(date))
            }
        }

        // 身高 50–239 cm
        binding.flHeight.setDebouncedClickListener {
            hideKeyboard()
            // When no height is set, the wheel starts at 160 cm if gender is 2 and at 170 cm
            // otherwise.
            val default = if (UserEntity.instance.gender == 2) 160 else 170
            // A null height is passed as 0, which showRangePicker treats as "not set".
            showRangePicker(50 until 240, "cm", viewModel.height.get() ?: 0, default) {
                viewModel.height.set(it)
            }
        }

        // 体重 30–299 kg
        binding.flWeight.setDebouncedClickListener {
            hideKeyboard()
            // Same rule as height: the default is 50 kg if gender is 2, otherwise 60 kg.
            val default = if (UserEntity.instance.gender == 2) 50 else 60
            showRangePicker(30 until 300, "kg", viewModel.weight.get() ?: 0, default) {
                viewModel.weight.set(it)
            }
        }

        // 职业
        binding.flJob.setDebouncedClickListener { jobLauncher.launch(true) }

        // 语音介绍（2–15 秒）
        binding.tvVoiceBtn.setDebouncedClickListener { recordVoice() }
        binding.ivMore.setDebouncedClickListener { recordVoice() }
        binding.ivVoice.setDebouncedClickListener { playVoice() }
        binding.ivDelete.setDebouncedClickListener { deleteVoice() }

        // 相册
        binding.imageList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Changes made on PhotoUploadActivity show up here through showAlbum in onResume.
        binding.photoCount.setDebouncedClickListener { startActivity(PhotoUploadActivity::class.java) }
    }

    override fun onResume() {
        super.onResume()
        // Photos and voice may change on other screens, so both are shown again.
        showAlbum()
        showVoice()
    }

    override fun onPause() {
        super.onPause()
        // Stops any voice that playVoice started, so it does not keep playing after the screen is
        // left.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
        }
    }

    private fun showAlbum() {
        // The list is copied, but its entries are the same objects as in UserEntity.instance, so
        // the loop below also sets cover_img on the stored user's photos.
        val albums = ArrayList(UserEntity.instance.my_album)
        for (entity in albums) {
            // Each photo's url is copied into cover_img before the list goes to UserAlbumAdapter.
            entity.cover_img = entity.url
        }
        binding.photoCount.text = "我的相册（${albums.size}）"
        binding.imageList.adapter = UserAlbumAdapter(albums, 2)
    }

    private fun showVoice() {
        val voice = UserEntity.instance.voice_intro
        // A missing voice_intro and an empty url both count as no recording: the row offers
        // recording and hides the play and delete buttons.
        if (voice?.url.isNullOrEmpty()) {
            binding.tvVoice.text = "语音介绍"
            binding.tvVoiceBtn.text = "去录制"
            binding.ivVoice.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE
        } else {
            // The !! is reached only when voice and its url are non-null. The length appears with
            // '' as the seconds mark, for example 语音介绍 12''.
            binding.tvVoice.text = "语音介绍 ${voice!!.getNonNullDuration()}''"
            binding.tvVoiceBtn.text = "重新录制"
            binding.ivVoice.setImageResource(R.mipmap.ic_play_voice)
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivDelete.visibility = View.VISIBLE
        }
    }

    private fun hideKeyboard() {
        // The safe cast and ?. calls make this a no-op when there is no input service or no
        // focused view.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        currentFocus?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun pickAvatar() {
        // Only images are offered. The dialog reports back through onImagesPicked, because this
        // activity is its listener.
        ImagePickerDialog.newInstance(SelectMimeType.ofImage()).apply {
            setPickerListener(this@PersonalInfoInputActivity)
        }.show(supportFragmentManager, "picker-dialog")
    }

    override fun onImagesPicked(paths: List<String>) {
        if (paths.isNotEmpty()) {
            // Only the first path is kept, and each new pick replaces the previous one.
            avatarPath = paths.first()
            // Shown at once; it is uploaded when the profile is saved.
            viewModel.avatarUrl.set(avatarPath)
        }
    }

    /**
     * Offers the values of range with the unit; the wheel starts on the current value, or on
     * default when none is set.
     */
    private fun showRangePicker(range: IntRange, unit: String, current: Int, default: Int, onPicked: (Int) -> Unit) {
        // A value of 0 means "not set": for example, height 0 with default 170 starts the wheel at
        // 170.
        val value = if (current == 0) default else current
        val list = range.map { "$it$unit" }
        // The wheel index is the value's offset from range.first: 175 in 50 until 240 gives index
        // 125. A value outside the range starts at index 0.
        val index = if (value in range) value - range.first else 0
        // The picked index is turned back into a value the same way, so pos 125 gives 50 + 125 =
        // 175.
        PickerDialogs.showOptionPicker(this, list, index) { pos, _, _, _ ->
            onPicked(range.first + pos)
        }
    }

    private fun recordVoice() {
        val dialog = VoiceRecordDialog.newInstance()
        dialog.setOnSaveListener(object : VoiceRecordDialog.OnSaveListener {
            override fun onSave(path: String, time: Int) {
                // The recording is uploaded, and its URL and length in seconds go in a user/update
                // of their own, separate from save(). A failed upload skips the update and shows
                // 上传失败.
                uploadViewModel.upload(path)
                    .flatMap { url ->
                        Api.Companion.api.userUpdate(UpdateUserEntity(voice_url = url, voice_duration = time))
                    }
                    .subscribeOnIoObserveOnMain()
                    .withLoading(this@PersonalInfoInputActivity)
                    .autoDispose(this@PersonalInfoInputActivity, Lifecycle.Event.ON_DESTROY)
                    .subscribe({ result ->
                        if (onUserUpdated(result)) ToastUtils.showToast("语音介绍已提交审核")
                    }, { ToastUtils.showToast("上传失败") })
            }
        })
        dialog.show(supportFragmentManager, "voice-record-dialog")
    }

    private fun playVoice() {
        // If there is no stored voice URL, the tap does nothing.
        val url = UserEntity.instance.voice_intro?.url ?: return
        // The same icon toggles playback: a tap while playing stops it and restores the play icon.
        // Otherwise playback starts, and the playing icon stays until completion.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
            binding.ivVoice.setImageResource(R.mipmap.ic_play_voice)
        } else {
            binding.ivVoice.setImageResource(R.mipmap.ic_playing)
            AudioPlayer.getInstance().startPlay(url, object : AudioPlayer.Callback {
                override fun onCompletion(success: Boolean?) {
                    // The icon is reset only while the activity is not finishing.
                    if (!isFinishing) binding.ivVoice.setImageResource(R.mipmap.ic_play_voice)
                }
            })
        }
    }

    private fun deleteVoice() {
        // On success, the voice is cleared locally and the row is redrawn. Failures show the
        // server's message, or 删除失败.
        Api.Companion.api.deleteVoiceIntro()
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                if (result.isOk) {
                    UserEntity.instance.voice_intro = null
                    // The stored copy is written again through the setter.
                    UserEntity.instance = UserEntity.instance
                    // With voice_intro now null, showVoice switches the row back to 去录制 and hides
                    // play and delete.
                    showVoice()
                } else {
                    ToastUtils.showToast(result.meta.error_message ?: "删除失败")
                }
            }, { ToastUtils.showToast("删除失败") })
    }

    private fun save() {
        // A nickname that is blank after trimming is refused before any upload starts.
        val username = viewModel.username.get()?.trim().orEmpty()
        if (username.isEmpty()) {
            ToastUtils.showToast("请填写昵称")
            return
        }
        val birthday = viewModel.birthday.get().orEmpty()
        // With no picked avatar, the chain starts from an empty URL, which becomes a null
        // avatar_url and is therefore left out of the request.
        val avatar: Observable<String> =
            if (avatarPath.isEmpty()) Observable.just("") else uploadViewModel.upload(avatarPath)
        // Upload and update run as one chain, so an upload error skips the update and shows 保存失败.
        // The URL is paired with the result so the subscriber can store it.
        avatar
            .flatMap { url ->
                Api.Companion.api.userUpdate(
                    UpdateUserEntity(
                        avatar_url = url.ifEmpty { null },
                        username = username,
                        // The picker gives a date only; midnight is appended as on sign-up.
                        birthday = if (birthday.isEmpty()) null else "$birthday 00:00:00",
                        height = viewModel.height.get()?.takeIf { it > 0 }?.toString(),
                        weight = viewModel.weight.get()?.takeIf { it > 0 }?.toString(),
                        job = viewModel.job.get(),
                        desc3 = viewModel.desc.get()
                    )
                ).map { result -> result to url }
            }
            .subscribeOnIoObserveOnMain()
            .withLoading(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ (result, url) ->
                if (onUserUpdated(result)) {
                    // Only a newly uploaded avatar is written to PrefsManager and set on the user
                    // that onUserUpdated has just stored.
                    if (url.isNotEmpty()) {
                        PrefsManager.getInstance().avatarUrl = url
                        UserEntity.instance.avatar_url = url
                    }
                    ToastUtils.showToast("保存成功")
                    // The screen closes only after a successful save. Error answers leave it open
                    // with their message shown.
                    finish()
                }
            }, { ToastUtils.showToast("保存失败") })
    }

    /** An ok answer replaces the stored user; otherwise its message is shown. */
    private fun onUserUpdated(result: ApiResult<UserEntity>): Boolean {
        // Both save() and the voice upload go through this method. When it returns false, the
        // caller does nothing more.
        if (!result.isOk) {
            ToastUtils.showToast(result.meta.error_message ?: "保存失败")
            return false
        }
        // The server's copy of the user replaces the stored one, and the voice row is redrawn from
        // it.
        UserEntity.instance = result.data
        showVoice()
        return true
    }

    /** Opens SelectJobActivity; its answer is the "job" extra. */
    class JobSelectContract : ActivityResultContract<Boolean, String?>() {
        /**
         * The Boolean input is not used to build the intent.
         */
        override fun createIntent(context: Context, input: Boolean): Intent {
            return Intent(context, SelectJobActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // A result with no data intent gives null, which jobLauncher ignores.
            return intent?.getStringExtra("job")
        }
    }
}
