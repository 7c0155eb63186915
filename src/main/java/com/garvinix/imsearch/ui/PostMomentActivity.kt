/*
 * Lets the user write a moment with text and either images or a video, optionally add background
 * music and the current city, and then upload the media and post it. The toolbar action calls
 * publish(), which checks gender and VIP or certification first, then picks the photo or video
 * path from mediaMode. Each path uploads every picked item through UploadViewModel, collects the
 * returned URLs, builds a RequestMomentAdd and calls momentAdd, with a loading dialog shown for
 * the whole chain. The click handlers and initView set mediaMode, location and musicUrl, and
 * publish reads them.
 */
package com.garvinix.imsearch.ui

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.luck.picture.lib.config.SelectMimeType
import com.garvinix.imsearch.R
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.MusicListEntity
import com.garvinix.imsearch.entity.RequestMomentAdd
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.decoration.SpacingItemDecoration
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.LoadingDialog
import com.garvinix.imsearch.ui.dialog.MusicDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.garvinix.imsearch.viewmodel.UploadViewModel
import com.garvinix.imsearch.databinding.SearchBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * 发布动态页面
 */
class PostMomentActivity : BindingActivity<SearchBinding>(
    layoutId = R.layout.activity_post_moment, title = "发布动态"
) {
    /**
     * Created lazily so ViewModelProvider runs only after the activity exists; both the image and
     * the video upload paths use its upload.
     */
    private val viewModel: UploadViewModel by lazy { ViewModelProvider(this)[UploadViewModel::class.java] }
    /**
     * Holds the image picks shown in resultList; only publishPhotos reads it.
     */
    private val imageAdapter = PhotoUploadAdapter(4, 1, SelectMimeType.ofImage())
    /**
     * Holds the video pick shown in suggestionList; only publishVideo reads it.
     */
    private val videoAdapter = PhotoUploadAdapter(1, 1, SelectMimeType.ofVideo())
    /**
     * Caches the music list from the first successful fetch, so later taps reopen the dialog
     * without another request.
     */
    private var selectedMusic: MusicListEntity? = null

    /**
     * Stays empty unless trackCity has a non-empty cityName when initView runs; both publish paths
     * send it.
     */
    private var location = ""
    /**
     * Set by the music dialog listener and sent only with photo moments; stays empty if no track
     * is picked.
     */
    private var musicUrl = ""
    /**
     * Decides which adapter publish reads; it starts at 1, so the video path runs until
     * historyLayout is tapped.
     */
    private var mediaMode = 1 //0-图片 1-视频

    /**
     * Turns the toolbar action into the publish button; the debounced listener guards against
     * repeated taps starting several publishes.
     */
    override fun hideActionButton(action: Button) {
        action.visibility = View.VISIBLE
        action.text = "发布"
        val params = action.layoutParams as Toolbar.LayoutParams
        params.marginEnd = 20
        action.layoutParams = params
        action.setBackgroundResource(R.drawable.bg_btn_primary)
        action.setDebouncedClickListener { publish() }
    }

    override fun initView() {
        // Switches to photo mode by showing the image list and music picker and hiding the video
        // list; the early return skips work when already in that mode. Both adapters keep their
        // picks while hidden.
        binding.historyLayout.setOnClickListener {
            if (mediaMode == 0) return@setOnClickListener
            mediaMode = 0
            binding.resultList.visibility = View.VISIBLE
            binding.flSelectMusic.visibility = View.VISIBLE
            binding.suggestionList.visibility = View.GONE
            binding.clearButton.visibility = View.VISIBLE
            binding.backButton.visibility = View.GONE
        }
        // Video mode also hides the music picker, which matches createVideoMomentRequest sending
        // no music.
        binding.tagLayout.setOnClickListener {
            if (mediaMode == 1) return@setOnClickListener
            mediaMode = 1
            binding.resultList.visibility = View.GONE
            binding.flSelectMusic.visibility = View.GONE
            binding.suggestionList.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
            binding.backButton.visibility = View.VISIBLE
        }

        binding.resultList.adapter = imageAdapter
        binding.resultList.addItemDecoration(
            SpacingItemDecoration(
                edgeVertical = 10, edgeHorizontal = 0
            )
        )
        binding.suggestionList.adapter = videoAdapter
        binding.suggestionList.addItemDecoration(
            SpacingItemDecoration(
                edgeVertical = 10, edgeHorizontal = 0
            )
        )

        // 设置点击事件
        binding.flSelectMusic.setDebouncedClickListener {
            // The first tap fetches the list with a loading dialog. If isOk is false, nothing is
            // shown and selectedMusic stays null, so the next tap fetches again.
            if (selectedMusic == null) {
                Api.Companion.api.backgroundMusic().subscribeOnIoObserveOnMain()
                    .withLoading(this@PostMomentActivity)
                    .autoDispose(this@PostMomentActivity, Lifecycle.Event.ON_DESTROY).subscribe {
                        if (it.isOk) {
                            selectedMusic = it.data
                            // Marks the first track as selected in the cached list before the
                            // dialog is built from it.
                            it.data.list.first().isSelected = true
                            val dialog = MusicDialog.newInstance(it.data)
                            dialog.setListener(object : MusicDialog.OnMusicSelectedListener {
                                override fun onSelected(url: String, name: String) {
                                    binding.hintText.text = name
                                    musicUrl = url
                                }
                            })
                            dialog.show(supportFragmentManager, "music-dialog")
                        }
                    }
            } else {
                // Reached only when selectedMusic is non-null; the dialog reuses the cached list,
                // so any selection flags set earlier carry over.
                MusicDialog.newInstance(selectedMusic!!).also { dialog ->
                    dialog.setListener(object : MusicDialog.OnMusicSelectedListener {
                        override fun onSelected(url: String, name: String) {
                            binding.hintText.text = name
                            musicUrl = url
                        }
                    })
                }.show(supportFragmentManager, "music-dialog")
            }
        }
        // Resolves the location row from the value trackCity holds right now. A null value or an
        // empty cityName hides both views; otherwise the city is shown and stored in location.
        binding.emptyText.visibility = View.INVISIBLE
        binding.loadingBar.visibility = View.VISIBLE
        when (LocationViewModel.trackCity.value) {
            null -> {
                binding.loadingBar.visibility = View.GONE
                binding.emptyText.visibility = View.GONE
            }
            else -> {
                if (LocationViewModel.trackCity.value?.cityName.isNullOrEmpty()) {
                    binding.loadingBar.visibility = View.GONE
                    binding.emptyText.visibility = View.GONE
                } else {
                    binding.emptyText.visibility = View.VISIBLE
                    binding.loadingBar.visibility = View.GONE
                    binding.emptyText.text =
                        LocationViewModel.trackCity.value?.cityName ?: "定位失败"
                    location = LocationViewModel.trackCity.value?.cityName ?: ""
                }
            }
        }
    }

    private fun publish() {
        // Gender 1 without VIP gets the recharge dialog and gender 2 without certification gets
        // the verify dialog; either one stops the publish before any upload starts. Other gender
        // values pass straight through.
        if (UserEntity.instance.gender == 1 && !UserEntity.instance.isVip) {
            VipRecommendDialog.newInstance(1)
                .show(supportFragmentManager, "recharge-dialog")
            return
        }
        if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert) {
            GirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
            return
        }

        // For example, with mediaMode still at its starting value of 1, the video path runs.
        if (mediaMode == 1) {
            publishVideo()
        } else {
            publishPhotos()
        }
    }

    /**
     * 发布照片
     */
    fun publishPhotos() {
        // 获取上传列表
        val uploadList = ArrayList<AlbumEntity>()
        // Entries whose id is 0L are left out of the upload.
        for (item in imageAdapter.data) {
            if (item.id != 0L) {
                uploadList.add(item)
            }
        }

        // The text is trimmed, so "  " with no images is rejected with a toast; text alone or one
        // image alone is enough.
        if (binding.edittext.text.trim().isEmpty() && uploadList.isEmpty()) {
            ToastUtils.showToast("内容不能为空或至少需上传一张图片")
            return
        }

        // Each image is uploaded, and toList waits for every URL before a single momentAdd call.
        // doOnSubscribe shows loading and doFinally closes it after success, error or disposal. An
        // error from any upload or from the request shows the failure toast. With an empty list,
        // toList emits an empty list, so a text-only moment is posted.
        Observable.fromIterable(uploadList).subscribeOnIoObserveOnMain().doOnSubscribe { showLoading(it) }
            .flatMap { uploadObs(it) }.toList().toObservable()
            .flatMap { createMomentRequest(uploadList, it) }.observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }.autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result ->
                handlePublishResult(result)
            }, { ToastUtils.showToast("发布失败") })
    }

    /**
     * 发布视频
     */
    fun publishVideo() {
        // 获取上传列表
        val uploadList = ArrayList<AlbumEntity>()
        for (item in videoAdapter.data) {
            if (item.id != 0L) {
                uploadList.add(item)
            }
        }

        if (binding.edittext.text.trim().isEmpty() && uploadList.isEmpty()) {
            ToastUtils.showToast("内容不能为空或至少需上传一个视频")
            return
        }

        Observable.fromIterable(uploadList).subscribeOnIoObserveOnMain()
            .doOnSubscribe { showVideoLoading(it) }.flatMap { uploadVideoObs(it) }.toList()
            .toObservable().flatMap { createVideoMomentRequest(uploadList, it) }
            .observeOn(AndroidSchedulers.mainThread()).doFinally { dismissVideoLoading() }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({ result ->
                handleVideoPublishResult(result)
            }, { ToastUtils.showToast("发布失败") })
    }

    /**
     * 上传图片
     */
    private fun uploadObs(entity: AlbumEntity): Observable<String> {
        // Emits the URL the upload returns, which createMomentRequest turns into an AlbumEntity.
        return viewModel.upload(entity.url)
    }

    /**
     * 显示加载
     */
    private fun showLoading(it: Disposable) {
        // Opens the shared loading dialog that dismissLoading closes.
        LoadingDialog.show(this)
    }

    /**
     * 创建动态请求
     */
    private fun createMomentRequest(
        uploadList: ArrayList<AlbumEntity>,
        it: MutableList<String>
    ): Observable<ApiResult<Any>> {
        // 获取所有上传
        val data = it.map { AlbumEntity(url = it, url_type = 0) }
        // 设置图片类型
        data.forEachIndexed { index, albumEntity ->
            albumEntity.url_type = uploadList[index].url_type
        }

        // Sends the raw text (untrimmed), location, media and musicUrl.
        return Api.Companion.api.momentAdd(
            RequestMomentAdd(
                binding.edittext.text.toString(), location, data, musicUrl
            )
        )
    }

    /**
     * 隐藏加载
     */
    private fun dismissLoading() {
        LoadingDialog.dismissCurrent()
    }

    /**
     * 处理发布结果
     */
    private fun handlePublishResult(result: ApiResult<Any>) {
        // A result that is not ok shows nothing and keeps the page open, so the user can tap
        // publish again.
        if (result.isOk) {
            ToastUtils.showToast("发布成功")
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 上传视频
     */
    private fun uploadVideoObs(entity: AlbumEntity): Observable<String> {
        // Uses the same upload call as images; the URL it emits feeds createVideoMomentRequest.
        return viewModel.upload(entity.url)
    }

    /**
     * 显示视频加载
     */
    private fun showVideoLoading(it: Disposable) {
        // Opens the shared loading dialog that dismissVideoLoading closes.
        LoadingDialog.show(this)
    }

    /**
     * 创建视频动态请求
     */
    private fun createVideoMomentRequest(
        uploadList: ArrayList<AlbumEntity>,
        it: MutableList<String>
    ): Observable<ApiResult<Any>> {
        // 获取所有上传
        val data = it.map { AlbumEntity(url = it, url_type = 0) }
        // 设置视频类型
        data.forEachIndexed { index, albumEntity ->
            albumEntity.url_type = uploadList[index].url_type
        }

        // No musicUrl is passed here, so video moments never carry the picked music.
        return Api.Companion.api.momentAdd(
            RequestMomentAdd(
                binding.edittext.text.toString(), location, data
            )
        )
    }

    /**
     * 隐藏视频加载
     */
    private fun dismissVideoLoading() {
        LoadingDialog.dismissCurrent()
    }

    /**
     * 处理视频发布结果
     */
    private fun handleVideoPublishResult(result: ApiResult<Any>) {
        // On success, RESULT_OK lets the caller know a moment was posted before this page closes.
        if (result.isOk) {
            ToastUtils.showToast("发布成功")
            setResult(RESULT_OK)
            finish()
        }
    }
}
