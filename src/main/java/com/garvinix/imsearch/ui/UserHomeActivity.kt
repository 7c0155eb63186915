/*
 * Shows another user's profile screen. initView reads the "userId" or "user" extra, wires the
 * toolbar, buttons and collapsing header, then starts loadUserInfo and loadMoments. loadUserInfo
 * fills user and permission and rebinds most of the screen from the response. The click handlers
 * read user and permission later, so they depend on that load having succeeded. A local broadcast
 * receiver re-runs loadMyInfo and loadUserInfo or closes the screen, and onPause and onDestroy
 * stop audio and release the receiver and shared watchers.
 */
package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.google.android.material.appbar.AppBarLayout
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.api.RxUtils.withLoading
import com.garvinix.imsearch.databinding.UserDetailBaseBinding
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.entity.Permission
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.helper.ImageWatcherUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.EstimateAdapter
import com.garvinix.imsearch.ui.adapter.MomentAdapter
import com.garvinix.imsearch.ui.adapter.UserAlbumAdapter
import com.garvinix.imsearch.ui.dialog.CopyWechatDialog
import com.garvinix.imsearch.ui.dialog.EstimateUserDialog
import com.garvinix.imsearch.ui.dialog.UnLockWechatDialog
import com.garvinix.imsearch.ui.dialog.UserMenuDialog
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

/**
 * Profile screen for the user given by the "userId" or "user" extra. It loads the profile and
 * moments on creation, reloads the profile after a "com.xq.app.wepay" broadcast and closes on
 * "com.garvinix.imsearch.CLOSE_PAY".
 */
class UserHomeActivity : BindingActivity<UserDetailBaseBinding>(R.layout.activity_user_home) {

    /**
     * Set once in initView from the platform's status_bar_height dimension and used only as the
     * toolbar's top margin, so the toolbar sits below the transparent status bar.
     */
    var statusBarHeight = 0

    /**
     * Assigned in initView before loadUserInfo and loadMoments run. Both requests and several
     * click handlers read it, so it must be set before anything else touches it.
     */
    lateinit var userId: String

    /**
     * Replaced by every successful loadUserInfo response and updated in place when a wx value is
     * unlocked. Handlers that use it with !! rely on a load having finished first.
     */
    var user: UserEntity? = null

    /**
     * Set together with user from the same response. The unlock dialog is built from it, so it
     * stays null until the first successful profile load.
     */
    var permission: Permission? = null

    /**
     * Created on first access and scoped to this activity. The same instance is handed to the data
     * binding and to MomentAdapter.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(CanTalkViewModel::class.java)
    }

    /**
     * One receiver handles both actions. The two checks are independent, so an intent runs at most
     * one branch and any other action is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null && intent.action == "com.xq.app.wepay") {
                loadMyInfo()
                loadUserInfo()
            }
            if (intent != null && intent.action == "com.garvinix.imsearch.CLOSE_PAY") {
                finish()
            }
        }
    }

    override fun initView() {
        setTransparentStatusBar(this)
        // The same receiver object is registered under two filters. The single unregisterReceiver
        // call in onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.xq.app.wepay"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.garvinix.imsearch.CLOSE_PAY"))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"))
        val layoutParams = binding.toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        binding.toolbar.layoutParams = layoutParams

        // start passes only "userId", so user stays null until loadUserInfo succeeds. The null
        // checks in the click handlers cover that window. With neither extra present, the user!!
        // fallback throws.
        user = intent!!.getParcelableExtra("user")
        // The "userId" extra wins when present. Otherwise the id comes from the parcelled user,
        // which is the path the line above covers.
        userId = intent!!.getStringExtra("userId") ?: user!!.userId()
        binding.viewModel = viewModel
        if ("imyingyongbao" == "imhuawei") {
            binding.headerLayout.visibility = View.GONE
            binding.photoGrid.visibility = View.GONE
        }

        binding.avatar.setDebouncedClickListener {
            if (user == null) return@setDebouncedClickListener
            AlbumPreviewActivity.start(this, listOf(AlbumEntity(avatar_url = user!!.avatar_url)), mode = 1)
        }
        binding.btnAllMoment.setDebouncedClickListener { MomentActivity.startMomentActivity(this, userId) }
        binding.btnMore.setDebouncedClickListener {
            UserMenuDialog.newInstance(userId).show(supportFragmentManager, "user-menu-dialog")
        }
        // After the estimate dialog reports back, the button is hidden right away and the profile
        // is reloaded. The reload then sets the button again from estimate_status.
        binding.btnEstimate.setDebouncedClickListener {
            val estimateDialog = EstimateUserDialog.newInstance(user!!)
            estimateDialog.show(supportFragmentManager, "estimate-dialog")
            estimateDialog.setCallback {
                binding.btnEstimate.visibility = View.GONE
                loadUserInfo()
            }
        }
        // The selected state flips only locally, and only when the response is ok. The next
        // loadUserInfo resets it from is_favorite, so a failed request leaves the button
        // unchanged.
        binding.btnLike.setDebouncedClickListener {
            viewModel.likeUser(userId).subscribeOnIoObserveOnMain()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        if (it.isOk) {
                            binding.btnLike.isSelected = !binding.btnLike.isSelected
                        }
                    }
        }
        // If the user's wx value is already known, the copy dialog opens. Otherwise the unlock
        // dialog opens, and its callback writes the retrieved value into user and switches the
        // layout to the unlocked view without reloading the profile.
        binding.unlockLayout.btnAction.setDebouncedClickListener {
            if (user == null) return@setDebouncedClickListener
            if (!user!!.wx.isNullOrEmpty()) {
                CopyWechatDialog.newInstance(user!!.userId(), user!!.wx!!).show(supportFragmentManager, "copy-wechat")
            } else {
                val wechatDialog = UnLockWechatDialog.newInstance(user!!, permission!!)
                wechatDialog.listener = object : UnLockWechatDialog.UnlockCallback {
                    override fun onWechatRetrieved(wx: String) {
                        user!!.wx = wx
                        binding.unlockLayout.wechatText.text = wx
                        binding.unlockLayout.btnAction.text = "复制"
                        binding.unlockLayout.lockedView.visibility = View.GONE
                        binding.unlockLayout.unlockedView.visibility = View.VISIBLE
                    }
                }
                wechatDialog.show(supportFragmentManager, "unlock")
            }
        }
        // The conversation opens only when checkCanTalk emits a value. While the check runs,
        // withLoading is applied to the chain.
        binding.btnChat.setDebouncedClickListener {
            if (user == null) return@setDebouncedClickListener
            viewModel.checkCanTalk(this, user!!).subscribeOnIoObserveOnMain().withLoading(this)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        ConversationActivity.start(this, userId, user!!.username, user!!.avatar_url, showPopup = true)
                    }
        }

        // This flag is captured by the listener and remembers whether the collapsed header is
        // showing. Because of it, the pop-in animation runs once each time the bar becomes fully
        // collapsed, not on every offset event.
        var showSmallLayout = false
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val alpha = Math.abs(i) * 1.0f / appBarLayout.totalScrollRange
            if (alpha == 1.0f && !showSmallLayout) {
                binding.smallAvatar.scaleX = 0f
                binding.smallAvatar.scaleY = 0f
                binding.smallAvatar.alpha = 0f
                binding.ageLabel.alpha = 0f
                binding.smallAvatar.animate().alpha(1f).start()
                binding.ageLabel.animate().alpha(1f).start()
                binding.smallAvatar.animate().scaleX(1f).scaleY(1f)
                        .setInterpolator(OvershootInterpolator())
                        .start()
                binding.rootLayout.animate().alpha(0f).start()
                showSmallLayout = true
            } else if (alpha < 1.0f && showSmallLayout) {
                // Expanding again from the fully collapsed state fades the small avatar and age
                // label out. Their scale is reset only the next time the bar fully collapses.
                binding.smallAvatar.animate().alpha(0f).start()
                binding.ageLabel.animate().alpha(0f).start()
                showSmallLayout = false
            }
            // rootLayout fades only during the last tenth of the collapse. An alpha of 0.95 gives
            // 10 − 9.5 = 0.5, while 0.9 gives 1.0. coerceAtLeast keeps a full collapse at 0 rather
            // than negative.
            binding.rootLayout.alpha = (1 * 10.0f - alpha * 10).coerceAtLeast(0f)
        })

        // Both loads start at the same time. They are independent: moments do not wait for the
        // profile.
        loadUserInfo()
        loadMoments()
    }

    /**
     * Fetches the profile for userId. If the response is not ok with meta.code 1, a recommendation
     * dialog is shown and cancelling it finishes the screen. Any other non-ok code finishes
     * immediately. On success it stores user and permission and rebuilds the dependent views. It
     * is called from initView, after an estimate and on the "com.xq.app.wepay" broadcast, so every
     * step below must tolerate running again.
     */
    private fun loadUserInfo() {
        Api.Companion.api.friendView(userId).subscribeOnIoObserveOnMain().withLoading(this)
                // 出错时给 model 一个默认值，避免数据为 null
                .doOnError { binding.model = UserEntity() }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    if (!it.isOk) {
                        if (it.meta.code == 1) {
                            Timber.e("getUserInfo: ${Thread.currentThread().name}")
                            val dialog2 = VipRecommendDialog.newInstance(5)
                            dialog2.show(supportFragmentManager, "recharge-dialog")
                            // DialogFragment.show commits its transaction asynchronously, so the
                            // underlying dialog may not exist yet. The delay gives it time to be
                            // created before the cancel listener is attached, and the ?. skips
                            // attaching if it still does not exist.
                            binding.bgAvatar.postDelayed({
                                dialog2.dialog?.setOnCancelListener { finish() }
                            }, 500)
                        } else {
                            finish()
                        }
                        return@Consumer
                    }
                    user = it.data.user
                    permission = it.data.permission
                    binding.model = user

                    // The description area is hidden only when both ip_location and
                    // register_time_desc are empty. If either one is present, the area shows and
                    // each line is toggled separately.
                    if (user?.ip_location.isNullOrEmpty() && user?.register_time_desc.isNullOrEmpty()) {
                        binding.descText.visibility = View.GONE
                        binding.bottomBar.visibility = View.GONE
                    } else {
                        binding.descText.visibility = View.VISIBLE
                        binding.bottomBar.visibility = View.VISIBLE
                        if (!user?.ip_location.isNullOrEmpty()) {
                            binding.titleText.visibility = View.VISIBLE
                        } else {
                            binding.titleText.visibility = View.GONE
                        }
                        if (!user?.register_time_desc.isNullOrEmpty()) {
                            binding.subtitleText.visibility = View.VISIBLE
                        } else {
                            binding.subtitleText.visibility = View.GONE
                        }
                        // Both texts are set even when their view is hidden. A null value would
                        // appear as the text "null".
                        binding.titleText.text = "IP：" + user?.ip_location
                        binding.subtitleText.text = "注册时间：" + user?.register_time_desc
                        //  判断是否要显示开通按钮
                        binding.btnSeeIp.visibility = if (user?.ip_location?.contains("**") == true
                                || user?.register_time_desc?.contains("**") == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        binding.btnSeeIp.setDebouncedClickListener {
                            VipRecommendDialog.newInstance(5).show(supportFragmentManager, "recharge-dialog")
                        }
                    }
                    // The notice appears only when view_remain is 1, 2 or 3. A value of 0 or 4 and
                    // above shows nothing.
                    if (it.data.permission.view_remain in 1..3) {
                        DialogHelper.showHtmlPositiveDialog(this, "提示",
                                "您今日剩余可查看的次数为${it.data.permission.view_remain}次",
                                "好的", false) { _, _ -> }
                    }

                    val url = user!!.avatar_url + "?imageMogr2/blur/10x30"
                    ImageLoader.loadImage(this, url, binding.bgAvatar, R.mipmap.blur_error, R.mipmap.blur_error)

                    // The tag views are cleared first, so repeated loads replace the tags instead
                    // of appending duplicates.
                    binding.flexLayout.removeAllViews()
                    user!!.tags.forEach {
                        val tagView = LayoutInflater.from(this).inflate(R.layout.layout_tag,
                                binding.flexLayout, false) as TextView
                        tagView.setTextColor(Color.parseColor("#BF832C"))
                        // Age tags get a gender prefix: gender 1 gives "男", and any other value
                        // gives "女". For example, "25岁" with gender 2 becomes "女·25岁".
                        if (it.endsWith("岁")) {
                            tagView.text = (if (user!!.gender == 1) "男" else "女") + "·" + it
                        } else {
                            tagView.text = it
                        }
                        // Tags that are exactly "男" or "女" are inflated but never added.
                        if (it != "男" && it != "女") binding.flexLayout.addView(tagView)
                    }
                    binding.btnLike.isSelected = user!!.is_favorite

                    // With no hidden_wx, the whole unlock section and the price are hidden.
                    // Otherwise the masked value is shown with "解锁" until wx is known, after which
                    // the real value is shown with "查看".
                    if (user!!.hidden_wx.isNullOrEmpty()) {
                        binding.unlockLayout.root.visibility = View.GONE
                        binding.priceText.visibility = View.GONE
                    } else {
                        binding.unlockLayout.root.visibility = View.VISIBLE
                        binding.priceText.visibility = View.VISIBLE
                        if (user!!.wx.isNullOrEmpty()) {
                            binding.unlockLayout.wechatText.text = user!!.hidden_wx
                            binding.unlockLayout.btnAction.text = "解锁"
                        } else {
                            binding.unlockLayout.wechatText.text = user!!.wx
                            binding.unlockLayout.btnAction.text = "查看"
                            binding.unlockLayout.lockedView.visibility = View.GONE
                            binding.unlockLayout.unlockedView.visibility = View.VISIBLE
                        }
                    }

                    if ("imyingyongbao" == "imhuawei") {
                        binding.unlockLayout.root.visibility = View.GONE
                        binding.priceText.visibility = View.GONE
                    }

                    // The estimate button is visible only when estimate_status is exactly 1.
                    if (user!!.estimate_status == 1) {
                        binding.btnEstimate.visibility = View.VISIBLE
                    } else {
                        binding.btnEstimate.visibility = View.GONE
                    }

                    // 相册
                    val list = user!!.album.toMutableList()
                    // At most six album entries are shown. For example, nine photos give
                    // subList(0, 6), which is the first six.
                    binding.photoList.adapter = UserAlbumAdapter(if (list.size > 6) list.subList(0, 6) else list)

                    // The adapter is replaced only when received_estimate is present. If it is
                    // null on a reload, the previous adapter stays in place.
                    if (user!!.received_estimate != null) {
                        binding.tagList.adapter = EstimateAdapter(user!!.received_estimate!!.parseScore(), true)
                    }

                    // 语音简介
                    if (user!!.voice_intro?.url != null) {
                        binding.infoLayout.visibility = View.VISIBLE
                        // The duration is displayed with a trailing double apostrophe. For
                        // example, a duration of 12 shows as 12''.
                        binding.footerText.text = "${user!!.voice_intro!!.getNonNullDuration()}''"
                        binding.vipIcon.setOnClickListener {
                            if (AudioPlayer.getInstance().isPlaying) {
                                AudioPlayer.getInstance().stopPlay()
                                binding.vipIcon.setImageResource(R.mipmap.ic_play_voice)
                            } else {
                                binding.vipIcon.setImageResource(R.mipmap.ic_playing)
                                AudioPlayer.getInstance().startPlay(user!!.voice_intro!!.url,
                                        object : AudioPlayer.Callback {
                                            override fun onCompletion(success: Boolean?) {
                                                // The completion callback can arrive after the
                                                // screen starts finishing, so the icon is reset only
                                                // while the activity is still active.
                                                if (!isFinishing) {
                                                    binding.vipIcon.setImageResource(R.mipmap.ic_play_voice)
                                                }
                                            }
                                        })
                            }
                        }
                    } else {
                        binding.infoLayout.visibility = View.GONE
                    }
                })
    }

    /**
     * Refreshes the signed-in user's vip_level and diamond after a "com.xq.app.wepay" broadcast.
     * It writes both to the shared UserEntity.instance and to PrefsManager. Non-ok responses are
     * filtered out, so they change nothing and show no message.
     */
    private fun loadMyInfo() {
        Api.Companion.api.myInfo().subscribeOnIoObserveOnMain().withLoading(this)
                .filter { it.isOk }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    UserEntity.instance.vip_level = it.data.me.vip_level
                    PrefsManager.getInstance().vipLevel = it.data.me.vip_level
                    PrefsManager.getInstance().diamond = it.data.me.diamond
                })
    }

    /**
     * Builds a new adapter on every call, showing the loading layout until the response arrives. A
     * retry therefore replaces the previous adapter instead of reusing it.
     */
    private fun loadMoments() {
        val adapter = MomentAdapter(3, viewModel, this)
        adapter.setEmptyView(R.layout.layout_list_loading)
        binding.photoGrid.adapter = adapter

        Api.Companion.api.momentUser(userId, null).subscribeOnIoObserveOnMain()
                .doOnError {
                    adapter.setEmptyView(R.layout.layout_list_empty)
                    adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "加载失败，点击重试"
                    adapter.emptyLayout!!.setDebouncedClickListener {
                        loadMoments()
                    }
                }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // A non-ok response changes nothing, so the loading layout stays visible.
                    if (it.isOk) {
                        if (it.data.moments.isNullOrEmpty()) {
                            binding.btnAllMoment.visibility = View.GONE
                            adapter.setEmptyView(R.layout.layout_list_empty)
                            adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "Ta还没有发布动态哦"
                            return@subscribe
                        }
                        // Each moment's loc_desc is copied into city_name before the list is
                        // handed to the adapter.
                        it.data.moments.forEach {
                            it.city_name = it.loc_desc
                        }
                        adapter.setNewData(it.data.moments.toMutableList())
                        binding.btnAllMoment.visibility = View.VISIBLE
                    }
                }
    }

    override fun onBackPressed() {
        // An open image watcher consumes the back press first. Only if it declines does the
        // activity go back.
        if (ImageWatcherUtils.imageWatcher?.handleBackPressed() == true) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared XQuApplication.activityStack is emptied whenever this screen is destroyed.
        XQuApplication.activityStack.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        // The shared image watcher reference is dropped so it is not kept after this screen is
        // gone.
        ImageWatcherUtils.imageWatcher = null
    }

    /**
     * Leaving the screen stops any playing audio and resets the play icon. Playback does not
     * resume on return.
     */
    override fun onPause() {
        super.onPause()
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
            binding.vipIcon.setImageResource(R.mipmap.ic_play_voice)
        }
    }

    companion object Launcher {

        /**
         * Puts only "userId" in the intent, so the screen starts with user null until the profile
         * loads.
         */
        fun start(context: Context, userId: String) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val intent = Intent(context, UserHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
