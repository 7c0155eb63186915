/*
 * Shows one private album entry, read from the arguments, and applies view-once rules by url_type.
 * For type 2 images the cover is shown with a long-press prompt. A long press calls
 * friendViewMedia, and on success the full image loads over a cover thumbnail. A countdown then
 * puts the cover back. Type 5 videos show a blurred cover and a play button that calls the same
 * API before opening PlayerActivity; types 0 and 3 skip that check. A key made of user id and
 * model id is added to XQuApplication.isFirstLaunch when an entry is viewed, and initView and
 * refreshCoverState read it to show the destroyed state.
 */
package com.garvinix.imsearch.ui.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.FragmentAlbumPreviewBinding
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.AlbumState
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.ui.PlayerActivity
import com.garvinix.imsearch.util.BlurUtils
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.URL
import java.util.concurrent.TimeUnit

class AlbumPrivateItemFragment : BindingFragment<FragmentAlbumPreviewBinding>(R.layout.fragment_album_preview) {
    /**
     * Holds the countdown subscription so refreshCoverState can stop it early, for example from
     * onPause; it stays null until the first countdown starts.
     */
    private var disposable: Disposable? = null
    /**
     * Read lazily from the bundle written by newInstance; the !! makes first access throw if the
     * fragment was created without a model.
     */
    private val model by lazy { requireArguments().getParcelable<AlbumEntity>("model")!! }

    /**
     * 媒体内容加载结果回调
     */
    private fun onMediaLoaded(result: ApiResult<Any>) {
        // The key is recorded before the result is checked, so a refused view also marks the entry
        // as viewed for later initView and refreshCoverState calls.
        XQuApplication.isFirstLaunch.add("${UserEntity.instance.userId()}_${model.id}")
        if (result.isOk) {
            // 验证通过，加载原图
            binding.photoView.setZoomable(true)
            // The cover is requested as a thumbnail so an image is visible while the full url is
            // still loading.
            Glide.with(this@AlbumPrivateItemFragment)
                .load(model.url)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterInside())
                .thumbnail(Glide.with(this@AlbumPrivateItemFragment).load(model.cover_img))
                .listener(object : RequestListener<Drawable> {
                    // The countdown starts when the full image is ready, not when the API answers;
                    // returning false lets Glide still set the drawable on the view.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 图片加载完成，开始倒计时
                        startCountdown()
                        return false
                    }

                    // On failure no countdown starts, and the status text stays empty as
                    // onLongPressLoad left it.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(binding.photoView)
        } else {
            // A result that is not ok means the server refused the view, so the entry is shown as
            // destroyed.
            binding.tvStatus.text = "图片已焚毁"
        }
    }

    /**
     * 启动倒计时
     * 免费用户3秒后图片焚毁，VIP用户6秒后焚毁
     */
    private fun startCountdown() {
        // The image stays visible 6 seconds for a vip_level above 0, otherwise 3 seconds.
        val duration = if (UserEntity.instance.vip_level > 0) 6L else 3L
        // intervalRange emits duration + 1 ticks, 0 through duration, one per second with no
        // initial delay; with duration 3 the text shows 3, 2, 1 seconds left and the cover returns
        // on tick 3.
        disposable = Observable.intervalRange(0L, duration + 1L, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { count ->
                if (count == duration) {
                    // On the last tick zooming is turned off before the cover replaces the image.
                    binding.photoView.setZoomable(false)
                    refreshCoverState()
                } else {
                    binding.tvStatus.text = "${duration - count}秒后焚毁"
                }
            }
    }

    /**
     * 刷新封面状态
     * 根据不同状态更新UI显示
     */
    private fun refreshCoverState() {
        // Stops a countdown that is still running, which happens when onPause arrives before the
        // last tick.
        disposable?.dispose()
        // Only view-once images are reset here; other types keep what they show.
        if (model.url_type == 2) {
            Glide.with(this).load(model.cover_img).centerInside().into(binding.photoView)
            binding.tvStatus.visibility = View.VISIBLE
            // Once the key has been added the text reads destroyed; otherwise the long-press
            // prompt comes back.
            if (XQuApplication.isFirstLaunch.contains("${UserEntity.instance.userId()}_${model.id}")) {
                binding.tvStatus.text = "图片已焚毁"
            } else {
                binding.tvStatus.text = "长按显示"
            }
        }
    }

    /**
     * Chooses the display by url_type: 2 and 5 are view-once, 0 is a plain image and 3 is a plain
     * video; any other value only hides the play button.
     */
    override fun initView() {
        binding.btnVideoPlay.visibility = View.GONE
        if (model.url_type == 2 || model.url_type == 5) {
            // 阅后即焚的图片或视频
            if (model.url_type == 2) {
                // 请求封面图
                Glide.with(this).load(model.cover_img).centerInside().into(binding.photoView)
            } else {
                // For view-once videos the cover is shown blurred with radius 200 and zooming is
                // off.
                binding.photoView.setZoomable(false)
                try {
                    Glide.with(this@AlbumPrivateItemFragment).load(model.cover_img).transform(
                        com.bumptech.glide.load.resource.bitmap.CenterInside(),
                        jp.wasabeef.glide.transformations.BlurTransformation(200)
                    ).into(binding.photoView)
                } catch (e: Exception) {
                    // If setting up the Glide blur throws, the cover is decoded from its URL and
                    // blurred with BlurUtils, and if that also fails the plain cover is loaded.
                    try {
                        binding.photoView.setImageBitmap(
                            BlurUtils.blur(context, BitmapFactory.decodeStream(URL(model.cover_img).openStream()), 200f)
                        )
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        Glide.with(this@AlbumPrivateItemFragment).load(model.cover_img).centerInside().into(binding.photoView)
                    }
                }
            }
            val historyRecord: AlbumState? =
                MainDbManager.session.albumStateDao.load("${UserEntity.instance.userId()}_${model.id}")
            // An entry already viewed gets the destroyed text and no long-press handler, so it
            // cannot be requested again from this page.
            if (XQuApplication.isFirstLaunch.contains("${UserEntity.instance.userId()}_${model.id}")) {
                binding.tvStatus.text = if (model.url_type == 2) "图片已焚毁" else "视频已焚毁"
                binding.tvStatus.visibility = View.VISIBLE
                binding.root.setOnLongClickListener(null)
            } else if (model.url_type == 2) {
                binding.photoView.setZoomable(false)
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "长按显示"
                // The long press on the root view is the only way to ask for a view-once image.
                binding.root.setOnLongClickListener { onLongPressLoad(it) }
            } else if (model.url_type == 5) {
                binding.btnVideoPlay.visibility = View.VISIBLE
                binding.photoView.setZoomable(false)
                binding.tvStatus.text = "阅后即焚视频"
                binding.tvStatus.visibility = View.VISIBLE
                binding.btnVideoPlay.setDebouncedClickListener {
                    // The key is added before the request, so the video counts as viewed even if
                    // the request fails or is refused.
                    XQuApplication.isFirstLaunch.add("${UserEntity.instance.userId()}_${model.id}")
                    RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.friendViewMedia(model.id.toString()))
                        .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                        .subscribe({ res ->
                            if (res.isOk) {
                                PlayerActivity.start(requireContext(), model, 1)
                            } else {
                                ToastUtils.showToast("视频已焚毁")
                            }
                        }, { e ->
                            e.printStackTrace()
                            ToastUtils.showToast("加载失败")
                        })
                }
            }
        } else if (model.url_type == 0) {
            // Plain images load the full url directly, with zooming left as the layout sets it.
            Glide.with(this).load(model.url).centerInside().into(binding.photoView)
            binding.btnVideoPlay.visibility = View.GONE
        } else if (model.url_type == 3) {
            // Plain videos show their cover and open the player on tap without any server check.
            binding.photoView.setZoomable(false)
            Glide.with(this).load(model.cover_img).centerInside().into(binding.photoView)
            binding.tvStatus.visibility = View.GONE
            binding.btnVideoPlay.visibility = View.VISIBLE
            binding.btnVideoPlay.setDebouncedClickListener {
                PlayerActivity.start(requireContext(), model, 1)
            }
        }
    }

    /**
     * Leaving the page ends any running countdown and puts the cover back on a view-once image.
     */
    override fun onPause() {
        super.onPause()
        refreshCoverState()
    }

    /**
     * Clears the prompt and requests the view on the io scheduler. The result goes to
     * onMediaLoaded on the main thread; an error restores the prompt so the user can try again.
     * Returning true consumes the long press.
     */
    private fun onLongPressLoad(view: View): Boolean {
        binding.tvStatus.text = ""
        Api.Companion.api.friendViewMedia(model.id.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({ result -> onMediaLoaded(result) }, { e ->
                e.printStackTrace()
                binding.tvStatus.text = "长按显示"
            })
        return true
    }

    companion object {
        /**
         * Puts the entry under the "model" key that the lazy model property reads back.
         */
        fun newInstance(model: AlbumEntity): AlbumPrivateItemFragment {
            val arguments = Bundle()
            arguments.putParcelable("model", model)
            return AlbumPrivateItemFragment().apply {
                this.arguments = arguments
            }
        }
    }
}
