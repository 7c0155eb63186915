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
import com.garvinix.imsearch.util.setSingleClickListener
import com.garvinix.imsearch.viewmodel.CanTalkViewModel
import logger.core.util.Logger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Profile screen for the user given by the "userId" or "user" extra. It loads the profile and
 * moments on creation, reloads the profile after a "com.xq.app.wepay" broadcast and closes on
 * "com.garvinix.imsearch.CLOSE_PAY".
 */
class UserHomeActivity : BindingActivity<UserDetailBaseBinding>(R.layout.activity_user_home) {

    var statusBarHeight = 0

    lateinit var userId: String

    var user: UserEntity? = null

    var permission: Permission? = null

    val viewModel by lazy {
        ViewModelProvider(this).get(CanTalkViewModel::class.java)
    }

    /**
     * One receiver serves both actions. A payment refreshes both the viewer's own VIP and diamond
     * values and this profile, since the permission block depends on them.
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
        // The same receiver is registered once per action. The single unregisterReceiver in
        // onDestroy removes every filter registered for it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.xq.app.wepay"))
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.garvinix.imsearch.CLOSE_PAY"))

        setSupportActionBar(bindingView.toolbar)
        supportActionBar?.s(false)
        bindingView.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The transparent status bar lets the toolbar draw under it, so the toolbar is pushed down
        // by the system status_bar_height dimension.
        statusBarHeight = resources.getDimensionPixelSize(
                resources.getIdentifier("status_bar_height", "dimen", "android"))
        // This cast requires the toolbar's parent to be a FrameLayout.
        val layoutParams = bindingView.toolbar.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
        bindingView.toolbar.layoutParams = layoutParams

        // start2 passes only "userId", so user stays null until loadUserInfo succeeds. The null
        // checks in the click handlers cover that window. With neither extra present, the user!!
        // fallback throws.
        user = intent!!.getParcelableExtra("user")
        userId = intent!!.getStringExtra("userId") ?: user!!.userId()
        bindingView.viewModel = viewModel
        if ("imyingyongbao" == "imhuawei") {
            bindingView.headerLayout.visibility = View.GONE
            bindingView.photoGrid.visibility = View.GONE
        }

        bindingView.avatar.setSingleClickListener {
            if (user == null) return@setSingleClickListener
            AlbumPreviewActivity.start(this, listOf(AlbumEntity(avatar_url = user!!.avatar_url)), type = 1)
        }
        bindingView.btnAllMoment.setSingleClickListener { MomentActivity.start(this, userId) }
        bindingView.btnMore.setSingleClickListener {
            UserMenuDialog.newInstance(userId).show(supportFragmentManager, "user-menu-dialog")
        }
        bindingView.btnEstimate.setSingleClickListener {
            val estimateDialog = EstimateUserDialog.newInstance(user!!)
            estimateDialog.show(supportFragmentManager, "estimate-dialog")
            // The callback is assigned after show(). It hides the button and reloads the profile
            // so the new estimate is reflected.
            estimateDialog.callback = {
                bindingView.btnEstimate.visibility = View.GONE
                loadUserInfo()
            }
        }
        bindingView.btnLike.setSingleClickListener {
            viewModel.likeUser(userId).subscribeOnIoObserveOnMain()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        if (it.isOk) {
                            // The selected state is flipped locally, and only when the server
                            // reports success.
                            bindingView.btnLike.isSelected = !bindingView.btnLike.isSelected
                        }
                    }
        }
        bindingView.unlockLayout.btnAction.setSingleClickListener {
            if (user == null) return@setSingleClickListener
            if (!user!!.wx.isNullOrEmpty()) {
                CopyWechatDialog.newInstance(user!!.userId(), user!!.wx!!).show(supportFragmentManager, "copy-wechat")
            } else {
                val wechatDialog = UnLockWechatDialog.newInstance(user!!, permission!!)
                wechatDialog.setCallback(object : UnLockWechatDialog.UnlockCallback {
                    override fun onWechatResult(wx: String) {
                        user!!.wx = wx
                        bindingView.unlockLayout.wechatText.text = wx
                        bindingView.unlockLayout.btnAction.text = "复制"
                        bindingView.unlockLayout.lockedView.visibility = View.GONE
                        bindingView.unlockLayout.unlockedView.visibility = View.VISIBLE
                    }
                })
                wechatDialog.show(supportFragmentManager, "unlock")
            }
        }
        bindingView.btnChat.setSingleClickListener {
            if (user == null) return@setSingleClickListener
            viewModel.checkCanTalk(this, user!!).subscribeOnIoObserveOnMain().withLoading(this)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        ConversationActivity.start(this, userId, user!!.username, user!!.avatar_url, checkCanTalk = true)
                    }
        }

        // This flag is captured by the listener so the collapse animation starts once per
        // collapse, not on every offset callback.
        var showSmallLayout = false
        bindingView.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val alpha = Math.abs(i) * 1.0f / appBarLayout.totalScrollRange
            if (alpha == 1.0f && !showSmallLayout) {
                bindingView.smallAvatar.scaleX = 0f
                bindingView.smallAvatar.scaleY = 0f
                bindingView.smallAvatar.alpha = 0f
                bindingView.ageLabel.alpha = 0f
                bindingView.smallAvatar.animate().alpha(1f).start()
                bindingView.ageLabel.animate().alpha(1f).start()
                bindingView.smallAvatar.animate().scaleX(1f).scaleY(1f)
                        .setInterpolator(OvershootInterpolator())
                        .start()
                bindingView.rootLayout.animate().alpha(0f).start()
                showSmallLayout = true
            } else if (showSmallLayout) {
                bindingView.smallAvatar.animate().alpha(0f).start()
                bindingView.ageLabel.animate().alpha(0f).start()
                showSmallLayout = false
            }
            // The header fades only over the last tenth of the scroll. A fraction of 0.9 gives
            // 1.0, 0.95 gives 0.5 and 1.0 gives 0; the value never goes below 0.
            bindingView.rootLayout.alpha = (1 * 10.0f - alpha * 10).coerceAtLeast(0f)
        })

        loadUserInfo()
        loadMoments()
    }

    private fun loadUserInfo() {
        Api.Companion.api.friendView(userId).subscribeOnIoObserveOnMain().withLoading(this)
                // 出错时给 model 一个默认值，避免数据为 null
                .doOnError { bindingView.model = UserEntity() }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    // Code 1 shows the VIP dialog and any other failure closes the page. Either
                    // way the rest of the binding is skipped.
                    if (!it.isOk) {
                        if (it.meta.code == 1) {
                            Logger.e("getUserInfo: ${Thread.currentThread().name}")
                            val dialog2 = VipRecommendDialog.newInstance(5)
                            dialog2.show(supportFragmentManager, "recharge-dialog")
                            // DialogFragment.show() commits asynchronously, so dialog is still
                            // null right after it. The cancel listener is attached 500 ms later,
                            // making a cancel close this page.
                            bindingView.bgAvatar.postDelayed({
                                dialog2.dialog?.setOnCancelListener { finish() }
                            }, 500)
                        } else {
                            finish()
                        }
                        return@Consumer
                    }
                    user = it.data.user
                    permission = it.data.permission
                    bindingView.model = user

                    // When both fields are empty, the whole block is hidden. Otherwise each line
                    // is shown or hidden on its own.
                    if (user?.ip_location.isNullOrEmpty() && user?.register_time_desc.isNullOrEmpty()) {
                        bindingView.descText.visibility = View.GONE
                        bindingView.bottomBar.visibility = View.GONE
                    } else {
                        bindingView.descText.visibility = View.VISIBLE
                        bindingView.bottomBar.visibility = View.VISIBLE
                        if (!user?.ip_location.isNullOrEmpty()) {
                            bindingView.titleText.visibility = View.VISIBLE
                        } else {
                            bindingView.titleText.visibility = View.GONE
                        }
                        if (!user?.register_time_desc.isNullOrEmpty()) {
                            bindingView.subtitleText.visibility = View.VISIBLE
                        } else {
                            bindingView.subtitleText.visibility = View.GONE
                        }
                        // The texts are set even for an empty field. The visibility set above
                        // keeps such a line hidden.
                        bindingView.titleText.text = "IP：" + user?.ip_location
                        bindingView.subtitleText.text = "注册时间：" + user?.register_time_desc
                        //  判断是否要显示开通按钮
                        bindingView.btnSeeIp.visibility = if (user?.ip_location?.contains("**") == true
                                || user?.register_time_desc?.contains("**") == true) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        bindingView.btnSeeIp.setSingleClickListener {
                            VipRecommendDialog.newInstance(5).show(supportFragmentManager, "recharge-dialog")
                        }
                    }
                    // The notice appears only for 1 to 3 remaining views. Zero and larger counts
                    // show nothing.
                    if (it.data.permission.view_remain in 1..3) {
                        DialogHelper.showHtmlPositiveDialog(this, "提示",
                                "您今日剩余可查看的次数为${it.data.permission.view_remain}次",
                                "好的", false) { _, _ -> }
                    }

                    // The query string asks the image host for a blurred copy of the avatar, used
                    // as the header background.
                    val url = user!!.avatar_url + "?imageMogr2/blur/10x30"
                    ImageLoader.loadImage(this, url, bindingView.bgAvatar, R.mipmap.blur_error, R.mipmap.blur_error)

                    // A tag ending in "岁" gets a gender prefix: gender 1 with "25岁" shows "男·25岁",
                    // and any other gender shows "女". A bare "男" or "女" tag is inflated but not
                    // added.
                    user!!.tags.forEach {
                        val tagView = LayoutInflater.from(this).inflate(R.layout.layout_tag,
                                bindingView.flexLayout, false) as TextView
                        tagView.setTextColor(Color.parseColor("#BF832C"))
                        if (it.endsWith("岁")) {
                            tagView.text = (if (user!!.gender == 1) "男" else "女") + "·" + it
                        } else {
                            tagView.text = it
                        }
                        if (it != "男" && it != "女") bindingView.flexLayout.addView(tagView)
                    }
                    bindingView.btnLike.isSelected = user!!.is_favorite

                    // An empty hidden_wx hides the whole unlock section. Otherwise an empty wx
                    // means it is still locked.
                    if (user!!.hidden_wx.isNullOrEmpty()) {
                        bindingView.unlockLayout.root.visibility = View.GONE
                        bindingView.priceText.visibility = View.GONE
                    } else {
                        bindingView.unlockLayout.root.visibility = View.VISIBLE
                        bindingView.priceText.visibility = View.VISIBLE
                        if (user!!.wx.isNullOrEmpty()) {
                            bindingView.unlockLayout.wechatText.text = user!!.hidden_wx
                            bindingView.unlockLayout.btnAction.text = "解锁"
                        } else {
                            bindingView.unlockLayout.wechatText.text = user!!.wx
                            // Both "查看" here and "复制" after unlocking lead to CopyWechatDialog,
                            // because wx is now set.
                            bindingView.unlockLayout.btnAction.text = "查看"
                            bindingView.unlockLayout.lockedView.visibility = View.GONE
                            bindingView.unlockLayout.unlockedView.visibility = View.VISIBLE
                        }
                    }

                    if ("imyingyongbao" == "imhuawei") {
                        bindingView.unlockLayout.root.visibility = View.GONE
                        bindingView.priceText.visibility = View.GONE
                    }

                    if (user!!.estimate_status == 1) {
                        bindingView.btnEstimate.visibility = View.VISIBLE
                    } else {
                        bindingView.btnEstimate.visibility = View.GONE
                    }

                    // 相册
                    val list = user!!.album.toMutableList()
                    // At most the first 6 photos are shown. subList views the fresh copy, so the
                    // entity's album is not touched.
                    bindingView.photoList.adapter = UserAlbumAdapter(if (list.size > 6) list.subList(0, 6) else list)

                    if (user!!.received_estimate != null) {
                        bindingView.tagList.adapter = EstimateAdapter(user!!.received_estimate!!.parseScore(), true)
                    }

                    // 语音简介
                    if (user!!.voice_intro?.url != null) {
                        bindingView.infoLayout.visibility = View.VISIBLE
                        // The duration is followed by '' for seconds, so 15 shows "15''".
                        bindingView.footerText.text = "${user!!.voice_intro!!.nonNullDuration}''"
                        bindingView.vipIcon.setOnClickListener {
                            // AudioPlayer is a shared instance, so this stops whatever is playing,
                            // not only this voice intro.
                            if (AudioPlayer.getInstance().isPlaying) {
                                AudioPlayer.getInstance().stopPlay()
                                bindingView.vipIcon.setImageResource(R.mipmap.ic_play_voice)
                            } else {
                                bindingView.vipIcon.setImageResource(R.mipmap.ic_playing)
                                AudioPlayer.getInstance().startPlay(user!!.voice_intro!!.url,
                                        object : AudioPlayer.Callback {
                                            override fun onCompletion(success: Boolean?) {
                                                // Completion can arrive after the page is closing;
                                                // the icon is then left alone.
                                                if (!isFinishing) {
                                                    bindingView.vipIcon.setImageResource(R.mipmap.ic_play_voice)
                                                }
                                            }
                                        })
                            }
                        }
                    } else {
                        bindingView.infoLayout.visibility = View.GONE
                    }
                })
    }

    private fun loadMyInfo() {
        // Failed responses are dropped by the filter. Success updates both the in-memory VIP level
        // and the stored preferences.
        Api.Companion.api.myInfo().subscribeOnIoObserveOnMain().withLoading(this)
                .filter { it.isOk }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    UserEntity.instance.vip_level = it.data.me.vip_level
                    PrefsManager.getInstance().vipLevel = it.data.me.vip_level
                    PrefsManager.getInstance().diamond = it.data.me.diamond
                })
    }

    private fun loadMoments() {
        val adapter = MomentAdapter(3, viewModel, this)
        // The loading view stays up until the response replaces it.
        adapter.setEmptyView(R.layout.layout_list_loading)
        bindingView.photoGrid.adapter = adapter

        Api.Companion.api.momentUser(userId).subscribeOnIoObserveOnMain()
                .doOnError {
                    // On error the empty view becomes a retry button. Retrying calls loadMoments
                    // again, which installs a new adapter.
                    adapter.setEmptyView(R.layout.layout_list_empty)
                    adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "加载失败，点击重试"
                    adapter.emptyLayout!!.setSingleClickListener {
                        loadMoments()
                    }
                }
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    if (it.isOk) {
                        // With no moments, the "all moments" button is hidden and a placeholder
                        // message is shown instead.
                        if (it.data.moments.isNullOrEmpty()) {
                            bindingView.btnAllMoment.visibility = View.GONE
                            adapter.setEmptyView(R.layout.layout_list_empty)
                            adapter.emptyLayout?.findViewById<TextView>(R.id.tv_empty)?.text = "Ta还没有发布动态哦"
                            return@subscribe
                        }
                        it.data.moments.forEach {
                            it.city_name = it.loc_desc
                        }
                        adapter.setNewData(it.data.moments.toMutableList())
                        bindingView.btnAllMoment.visibility = View.VISIBLE
                    }
                }
    }

    override fun onBackPressed() {
        if (ImageWatcherUtils.imageWatcher?.a() == true) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        XQuApplication.activityStack.clear()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        ImageWatcherUtils.imageWatcher = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the page stops playback and resets the icon, because the completion callback
        // does not update it while finishing.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
            bindingView.vipIcon.setImageResource(R.mipmap.ic_play_voice)
        }
    }

    companion object Launcher {

        /**
         * Only the id is passed, so the page shows nothing of the user until friendView returns.
         */
        fun start2(context: Context, userId: String) {
            val bundle = Bundle()
            bundle.putString("userId", userId)
            val intent = Intent(context, UserHomeActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
