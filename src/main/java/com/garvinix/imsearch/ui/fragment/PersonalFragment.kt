/*
 * Drives the personal profile screen: it wires the bound layout's buttons to other screens and
 * dialogs, fetches a share link and the current user's profile from the API, and renders that
 * profile into the avatar, album grid and tag row. getUserInfo is the central refresh path:
 * initView calls it on first load, onResume on later resumes, and the pay-result receiver and the
 * two recharge results call it again. Its result replaces the shared UserEntity.instance, which
 * showUserInfo and several click handlers then read. Network calls go through RxUtils to run on IO
 * and deliver on main, and AutoDispose ends each subscription at the fragment's ON_DESTROY.
 */
package com.garvinix.imsearch.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils
import com.garvinix.imsearch.databinding.FragmentPersonalBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.ShareEntity
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.helper.RxActivity
import com.garvinix.imsearch.parent.BindingFragment
import com.garvinix.imsearch.parent.startActivityFromFragment
import com.garvinix.imsearch.ui.ConversationActivity
import com.garvinix.imsearch.ui.FeedBackActivity
import com.garvinix.imsearch.ui.LikeTabActivity
import com.garvinix.imsearch.ui.ModifyWxActivity
import com.garvinix.imsearch.ui.MomentActivity
import com.garvinix.imsearch.ui.PerfectFeManStepOneActivity
import com.garvinix.imsearch.ui.PerfectManActivity
import com.garvinix.imsearch.ui.PersonalInfoInputActivity
import com.garvinix.imsearch.ui.PhotoUploadActivity
import com.garvinix.imsearch.ui.RechargeDiamondActivity
import com.garvinix.imsearch.ui.RechargeVipActivity
import com.garvinix.imsearch.ui.SettingActivity
import com.garvinix.imsearch.ui.VisitHistoryActivity
import com.garvinix.imsearch.ui.WebActivity
import com.garvinix.imsearch.ui.adapter.UserAlbumAdapter
import com.garvinix.imsearch.ui.dialog.MyEstimateDialog
import com.garvinix.imsearch.ui.dialog.SaveQrDialog
import com.garvinix.imsearch.ui.dialog.TipVipCouponDialog
import com.garvinix.imsearch.ui.dialog.TipVipExpireDialog
import com.garvinix.imsearch.ui.dialog.TipsUserDialog
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.util.ColorUtil
import com.garvinix.imsearch.util.DialogHelper
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.viewmodel.MessageViewModel
import kotlin.math.abs

class PersonalFragment : BindingFragment<FragmentPersonalBinding>(R.layout.fragment_personal) {
    
    /**
     * Starts true so the first initView fetches the profile itself and then clears it; from then
     * on onResume does the refetching, and if initView runs again on the same fragment instance it
     * skips the fetch.
     */
    private var firstLoad: Boolean = true
    
    /**
     * Scoped to the activity, so this fragment shares one MessageViewModel with anything else
     * using the activity's provider; lazy defers the lookup until initView first reads it, when
     * requireActivity has an activity.
     */
    private val messageViewModel: MessageViewModel by lazy { 
        ViewModelProvider(requireActivity())[MessageViewModel::class.java]
    }
    
    /**
     * Acts only on the "com.xq.app.wepay" action, showing a toast and reloading the profile
     * through getUserInfo; intents with any other action are ignored.
     */
    private val payResultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.xq.app.wepay") {
                ToastUtils.showToast("支付成功")
                Log.i("======", "personalSuccess: ")
                getUserInfo()
            }
        }
    }
    
    override fun initView() {
        // LocalBroadcastManager.unregisterReceiver drops every filter this receiver holds, so
        // repeated initView calls start from zero registrations instead of stacking duplicates.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(payResultReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            payResultReceiver,
            IntentFilter("com.xq.app.wepay")
        )
        // The tvLocation badge is shown only for a positive unread count; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        messageViewModel.unreadCount2.observe(viewLifecycleOwner, { count ->
            binding.tvLocation.visibility = if (count > 0) View.VISIBLE else View.GONE
        })
        
        if (isAdded) {
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                payResultReceiver,
                IntentFilter("com.garvinix.imsearch.ADMIN_UNREAD")
            )
        }
        
        // hiddenWx picks which modify button and hint text appear; the Oppo variant of the button
        // is hidden in both branches.
        val prefsManager = PrefsManager.getInstance()
        if (prefsManager.hiddenWx) {
            binding.btnModifyWechat.visibility = View.GONE
            binding.btnModifyWechatOppo.visibility = View.GONE
            binding.tvAge.visibility = View.GONE
            binding.tvAge.text = "修改社交档案需客服核实"
        } else {
            binding.btnModifyWechat.visibility = View.VISIBLE
            binding.btnModifyWechatOppo.visibility = View.GONE
            binding.tvAge.text = "修改微信需客服核实"
        }
        
        // 随 AppBar 折叠程度渐变标题栏背景
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val percentage = abs(verticalOffset) * 1.0f / appBarLayout.totalScrollRange
            // percentage is the collapsed fraction, 0 when fully expanded and 1 at
            // totalScrollRange; an offset of -150 with a range of 300 gives 0.5. Exceptions from
            // the interpolation or from Color.parseColor are caught and printed, so the toolbar
            // keeps its previous background rather than crashing the scroll callback.
            try {
                val hex = ColorUtil.interpolateColor("#002A2932", "#FF2A2932", percentage)
                binding.toolbar.setBackgroundColor(Color.parseColor(hex))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // Only hides; when showMoment is true the layout's own visibility is left as it is.
        if (!prefsManager.showMoment) {
            binding.btnMyMoment.visibility = View.GONE
        }
        
        binding.avatar.setDebouncedClickListener({
            startActivityFromFragment(PersonalInfoInputActivity::class.java)
        })
        binding.btnEdit.setDebouncedClickListener({
            startActivityFromFragment(PersonalInfoInputActivity::class.java)
        })
        
        // The two like buttons differ only in the index passed to LikeTabActivity.start, 0 here
        // and 1 below.
        binding.btnMyLike.setDebouncedClickListener({
            if (isAdded) {
                LikeTabActivity.start(requireContext(), 0)
            }
        })
        
        binding.btnLikeMe.setDebouncedClickListener({
            if (isAdded) {
                LikeTabActivity.start(requireContext(), 1)
            }
        })
        
        // Launches the diamond screen for a result and refetches the profile only when it comes
        // back ok; AutoDispose drops a result that arrives after ON_DESTROY.
        binding.btnMyDiamond.setDebouncedClickListener({
            RxActivity.with(this)
                .startActivity(RechargeDiamondActivity::class.java)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@PersonalFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result: RxActivity.Result ->
                    if (result.isOk) {
                        getUserInfo()
                    }
                })
        })
        
        // Same pattern as the diamond button, for the VIP recharge screen.
        binding.btnRecharge.setDebouncedClickListener({
            RxActivity.with(this)
                .startActivity(RechargeVipActivity::class.java)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@PersonalFragment, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ result: RxActivity.Result ->
                    if (result.isOk) {
                        getUserInfo()
                    }
                })
        })
        
        binding.btnUpload.setDebouncedClickListener({
            startActivityFromFragment(PhotoUploadActivity::class.java)
        })
        
        // Initial hiding uses the cached UserEntity.instance; showUserInfo re-evaluates after
        // every fetch and can show the button again.
        if (UserEntity.instance.isCert) {
            binding.btnVerify.visibility = View.GONE
        }
        
        // Branch order matters: certified users only get a dialog; otherwise gender 1 goes to
        // PerfectManActivity and any other gender value to PerfectFeManStepOneActivity. Each
        // branch checks isAdded first because requireContext throws on a detached fragment.
        binding.btnVerify.setDebouncedClickListener({
            if (UserEntity.instance.isCert) {
                if (!isAdded) {
                    return@setDebouncedClickListener
                }
                DialogHelper.showHtmlDialog(requireContext(), null, "您已认证，无需再认证", null, "确定", true)
            } else if (UserEntity.instance.gender == 1) {
                if (!isAdded) {
                    return@setDebouncedClickListener
                }
                startActivity(Intent(requireContext(), PerfectManActivity::class.java))
            } else {
                if (!isAdded) {
                    return@setDebouncedClickListener
                }
                startActivity(
                    Intent(
                        requireContext(),
                        PerfectFeManStepOneActivity::class.java
                    )
                )
            }
        })
        
        binding.btnModifyWechat.setDebouncedClickListener({
            startActivityFromFragment(ModifyWxActivity::class.java)
        })
        binding.btnModifyWechatOppo.setDebouncedClickListener({
            startActivityFromFragment(ModifyWxActivity::class.java)
        })
        binding.btnMyMoment.setDebouncedClickListener({
            startActivityFromFragment(MomentActivity::class.java)
        })
        binding.btnMineScore.setDebouncedClickListener({
            // Built from whatever the last fetch stored in UserEntity.instance, so it can lag
            // behind the server until getUserInfo runs again.
            val dialog = MyEstimateDialog.newInstance(UserEntity.instance)
            dialog.show(childFragmentManager, "estimate-dialog")
        })
        binding.btnQuestionFeedback.setDebouncedClickListener({
            startActivityFromFragment(FeedBackActivity::class.java)
        })
        binding.btnVisitHistory.setDebouncedClickListener({
            startActivityFromFragment(VisitHistoryActivity::class.java)
        })
        binding.btnOnlineService.setDebouncedClickListener({
            // When helperAccount is empty this button is hidden further down, so a click normally
            // carries a non-empty account.
            val account = PrefsManager.getInstance().helperAccount
            // 进入客服会话时隐藏未读提示
            binding.tvLocation.visibility = View.GONE
            ConversationActivity.start(requireActivity(), account, "在线客服", "", "", true, false)
        })
        binding.btnQrcode.setDebouncedClickListener({
            val manager = PrefsManager.getInstance()
            // Requires helpQrTip, helpQrAlertTip and helpQr to be set in PrefsManager at click
            // time; any null one makes !! throw NullPointerException.
            val dialog = SaveQrDialog.newInstance(manager.helpQrTip!!, manager.helpQrAlertTip!!, manager.helpQr!!)
            dialog.show(childFragmentManager, "save-dialog")
        })
        
        // Checked once per initView; a helperAccount filled in later does not reveal the button
        // until the view is set up again.
        if (PrefsManager.getInstance().helperAccount.isEmpty()) {
            binding.btnOnlineService.visibility = View.GONE
        }
        binding.btnSetting.setDebouncedClickListener({
            startActivityFromFragment(SettingActivity::class.java)
        })
        // Unlike the profile, the share link is requested on every initView.
        fetchSharedLink()
        if (firstLoad) {
            getUserInfo()
            firstLoad = false
        }
    }
    
    /**
     * Shows the share entries only when the request succeeds and the link is non-empty; otherwise
     * those views keep the visibility from the layout. On success it binds three click targets
     * that all open the same link in WebActivity and then broadcasts the ShareEntity.
     */
    private fun fetchSharedLink() {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.getSharedLink())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@PersonalFragment, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result: ApiResult<ShareEntity> ->
                if (!result.isOk) {
                    return@subscribe
                }
                if (result.data.link.isNullOrEmpty()) {
                    return@subscribe
                }
                binding.shareLinkLayout.visibility = View.VISIBLE
                binding.btnSettingDou.visibility = View.VISIBLE
                binding.shareLinkLayout.setDebouncedClickListener({
                    // Each listener captures this result and rechecks the link and isAdded at
                    // click time, since a click can arrive after the fragment has detached.
                    if (result.data.link.isNullOrEmpty()) {
                        return@setDebouncedClickListener
                    }
                    if (!isAdded) {
                        return@setDebouncedClickListener
                    }
                    WebActivity.start(requireContext(), result.data.link ?: "", "...")
                })
                binding.btnSettingDou.setDebouncedClickListener({
                    if (result.data.link.isNullOrEmpty()) {
                        return@setDebouncedClickListener
                    }
                    if (!isAdded) {
                        return@setDebouncedClickListener
                    }
                    WebActivity.start(requireContext(), result.data.link ?: "", "...")
                })
                binding.btnShareLink.setDebouncedClickListener({
                    if (result.data.link.isNullOrEmpty()) {
                        return@setDebouncedClickListener
                    }
                    if (!isAdded) {
                        return@setDebouncedClickListener
                    }
                    WebActivity.start(requireContext(), result.data.link ?: "", "...")
                })
                
                // 以本地广播发出分享信息
                if (isAdded) {
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // app's process get it; result.data travels as the "entity" extra.
                    val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
                    val intent = Intent("com.garvinix.imsearch.SHOW_FLOAT_VIEW")
                    intent.putExtra("entity", result.data)
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
    }
    
    /**
     * Fetches the current profile, stores it as the shared UserEntity.instance, loads the avatar,
     * renders the rest through showUserInfo and may raise a notification dialog; a result that is
     * not ok changes nothing.
     */
    private fun getUserInfo() {
        RxUtils.subscribeOnIoObserveOnMain(Api.Companion.api.myInfo())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@PersonalFragment, Lifecycle.Event.ON_DESTROY)))
            .subscribe { t ->
                if (t.isOk) {
                    // A non-empty locally saved avatarUrl wins over the server's avatar_url; only
                    // an empty local value falls back to the server URL.
                    var coverUrl = PrefsManager.getInstance().avatarUrl
                    if (coverUrl.isEmpty()) {
                        coverUrl = t.data.me.avatar_url
                    }
                    // Assigned before showUserInfo because that method reads UserEntity.instance
                    // for the certification flag and the tags, not only its parameter.
                    UserEntity.instance = t.data.me
                    Glide.with(this).load(coverUrl).circleCrop().into(binding.avatar)
                    showUserInfo(t.data.me)
                    if (t.data.me.notify != null) {
                        val app = XQuApplication.Companion
                        // A dialog is attempted only when the application reports no dialog
                        // visible and not in foreground; notification_type selects the dialog
                        // class and any type other than the three listed is ignored. Each lambda
                        // only builds the dialog from the entity, and whether it appears is left
                        // to showNotifyIfNeeded.
                        if (!app.isDialogVisible && !app.isForeground) {
                            val notify1 = t.data.me.notify
                            val notificationType = notify1?.notification_type
                            if (notify1 != null && !notificationType.isNullOrEmpty() && notificationType.isNotEmpty()) {
                                when {
                                    notify1.notification_type == "NORMAL" -> {
                                        app.showNotifyIfNeeded(notify1) { tipsNotifyEntity ->
                                            TipsUserDialog.newInstance(tipsNotifyEntity)
                                        }
                                    }
                                    notify1.notification_type == "VIP_EXPIRE" -> {
                                        app.showNotifyIfNeeded(notify1) { tipsNotifyEntity ->
                                            TipVipExpireDialog.newInstance(tipsNotifyEntity)
                                        }
                                    }
                                    notify1.notification_type == "VIP_COUPON" -> {
                                        app.showNotifyIfNeeded(notify1) { tipsNotifyEntity ->
                                            TipVipCouponDialog.newInstance(tipsNotifyEntity)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }
    
    private fun showUserInfo(user: UserEntity) {
        // Returns early when detached, since requireContext below would throw.
        if (!isAdded) {
            return
        }
        binding.user = user
        if (UserEntity.instance.isCert) {
            binding.btnVerify.visibility = View.GONE
        } else {
            binding.btnVerify.visibility = View.VISIBLE
        }
        // A new layout manager and adapter are created on every call, so each fetch rebuilds the
        // grid from scratch.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        // The list copy is shallow: setting cover_img to url mutates the same entity objects that
        // user.my_album holds.
        val albums = ArrayList(user.my_album)
        for (entity in albums) {
            entity.cover_img = entity.url
        }
        // Caps the grid at 8 items; with 11 photos, subList(0, 8) shows the first 8.
        val adapter = UserAlbumAdapter(if (albums.size > 8) albums.subList(0, 8) else albums, 2)
        binding.recyclerView.adapter = adapter
        // Clearing first keeps repeated fetches from duplicating tags.
        binding.flexTags.removeAllViews()
        // 倒序遍历并插入到首位，最终保持原有顺序
        for (tag2 in UserEntity.instance.tags.reversed()) {
            val tag = tag2
            val tagView = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_tag, binding.flexTags, false) as TextView
            // A tag ending in 岁 gets a gender prefix chosen by gender == 1, and tags exactly equal
            // to 男 or 女 are skipped. Reversing and inserting at 0 restores order: tags [a, b, c]
            // are visited as c, b, a, and each insert at the front yields a, b, c.
            if (tag.endsWith("岁")) {
                if (UserEntity.instance.gender == 1) {
                    tagView.text = "男·$tag"
                } else {
                    tagView.text = "女·$tag"
                }
            } else {
                tagView.text = tag
            }
            if (tag != "男" && tag != "女") {
                binding.flexTags.addView(tagView, 0)
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Unregistered in onDestroy rather than when the view goes away, so a payment broadcast
        // while the fragment is alive still triggers a refetch.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(payResultReceiver)
    }
    
    override fun onResume() {
        super.onResume()
        // Skipped on the first resume because initView has already fetched; later resumes, such as
        // returning from the profile editor, refetch so changes show up.
        if (!firstLoad) {
            getUserInfo()
        }
    }
}
