/*
 * Runs a one-to-one chat screen. It reads the other user's id and display data from the launch
 * intent, loads that user's profile into a list header, pages history from V2TIMManager's message
 * manager into TUIConversationAdapter, and appends live messages from an advanced message
 * listener. Every outgoing text, image, resend or gift becomes a TUIMessageBean wrapped in
 * TUIV2TIMMessageWrapper and added to the adapter; all but gifts are then sent through
 * MessageViewModel, and updateMessageStatus swaps the wrapper's value as send callbacks arrive.
 * Text, image, photo and suggested-word sends first require a loaded user and pass a
 * canTalk/checkTalk gate. The face, gift and extra panel fragments live in three nullable fields
 * that closePanels clears together, and initView must run before the adapter, receivers or
 * listeners are used.
 */
package com.garvinix.imsearch.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.autoDispose
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread
import com.luck.picture.lib.config.SelectMimeType
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.api.Api
import com.garvinix.imsearch.api.ApiResult
import com.garvinix.imsearch.api.RxUtils.subscribeOnIoObserveOnMain
import com.garvinix.imsearch.databinding.ListBinding
import com.garvinix.imsearch.databinding.MessageInputBinding
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.GiftMessageEntity
import com.garvinix.imsearch.entity.Permission
import com.garvinix.imsearch.entity.SendGiftEntity
import com.garvinix.imsearch.entity.SenderEntity
import com.garvinix.imsearch.entity.SingleUserModel
import com.garvinix.imsearch.entity.TUIV2TIMMessageWrapper
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.WordsEntity
import com.garvinix.imsearch.entity.event.EventBeginGift
import com.garvinix.imsearch.entity.event.EventLoginIm
import com.garvinix.imsearch.entity.event.EventMsgResend
import com.garvinix.imsearch.entity.event.EventSendGift
import com.garvinix.imsearch.entity.event.EventSendWord
import com.garvinix.imsearch.helper.ImageWatcherUtils
import com.garvinix.imsearch.helper.MediaHelper
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.adapter.AlbumSmallAdapter
import com.garvinix.imsearch.ui.adapter.TUIConversationAdapter
import com.garvinix.imsearch.ui.dialog.CopyWechatDialog
import com.garvinix.imsearch.ui.dialog.DiamondRecommendDialog
import com.garvinix.imsearch.ui.dialog.GirlVerifyDialog
import com.garvinix.imsearch.ui.dialog.NotCertAlertDialog
import com.garvinix.imsearch.ui.dialog.UnLockChatDialog
import com.garvinix.imsearch.ui.dialog.UnLockWechatDialog
import com.garvinix.imsearch.ui.dialog.UserMenuDialog
import com.garvinix.imsearch.ui.dialog.WordListDialog
import com.garvinix.imsearch.ui.fragment.GiftFragment
import com.garvinix.imsearch.ui.fragment.InputPanelFragment
import com.garvinix.imsearch.ui.view.KeyboardLinearLayout
import com.garvinix.imsearch.util.ImageFlyAnimator
import com.garvinix.imsearch.util.IdUtil
import com.garvinix.imsearch.util.KeyboardUtil
import com.garvinix.imsearch.util.PopupHelper
import com.garvinix.imsearch.util.SimpleCallback
import com.garvinix.imsearch.util.SimpleSendCallback
import com.garvinix.imsearch.util.SimpleValueCallback
import com.garvinix.imsearch.util.ToastUtils
import com.garvinix.imsearch.image.ImageLoader
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.MessageViewModel
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnUpFetchListener
import timber.log.Timber

class ConversationActivity : BindingActivity<MessageInputBinding>(R.layout.activity_conversation, null),
    OnUpFetchListener {
    companion object {
        /**
         * Packs every argument as an extra under a fixed key. initView reads the four string keys
         * with !!, so a launch that skips this method must still supply them. The defaults are
         * empty strings, never null, so a caller that leaves out showName gets the toolbar filled
         * from the loaded profile instead.
         */
        fun start(context: Context, oppositeUserId: String, showName: String = "", headerUrl: String = "", wx: String = "", showInput: Boolean = true, showPopup: Boolean = false) {
            context.startActivity(Intent(context, ConversationActivity::class.java).apply {
                putExtra("oppositeUserId", oppositeUserId)
                putExtra("showName", showName)
                putExtra("headerUrl", headerUrl)
                putExtra("wx", wx)
                putExtra("showInput", showInput)
                putExtra("showPopup", showPopup)
            })
        }
    }

    /**
     * One receiver serves both local-broadcast actions registered in initView. The send action
     * sends whatever viewModel.inputMessage currently holds and then shows the popup. The pay
     * action reloads the profile and rebuilds the header; this activity broadcasts that action
     * itself after a successful giftSend call.
     */
    private val sendReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.garvinix.imsearch.SEND_MESSAGE") {
                sendInputText()
                PopupHelper.showPopup(supportFragmentManager)
            }
            if (intent?.action == "com.xq.app.wepay") {
                loadUserInfo()
            }
        }
    }
    /**
     * Stays null until a profile load succeeds, or is set to an empty UserEntity for ids
     * containing "admin". Most click handlers toast and return while it is null, and the code
     * after those checks dereferences it with !!.
     */
    var user: UserEntity? = null
    /**
     * Filled together with user on a successful profile load. handleSendError needs both user and
     * permission to be non-null before it opens any dialog, and the unlock-wechat dialog receives
     * it with !!.
     */
    var permission: Permission? = null
    /**
     * Written only by the KeyboardLinearLayout callbacks. Panel and media handlers read it to
     * decide whether to hide the keyboard first, and the panel buttons then delay their fragment
     * commit by 100 ms.
     */
    private var keyboardVisible = false
    lateinit var showName: String
    lateinit var headerUrl: String
    /**
     * The private setter leaves initView as the only writer. The value keys the conversation as
     * "c2c_" plus this id, the history query, read marking, gift API calls and the filter in
     * imListener.
     */
    var oppositeUserId = ""
        private set
    lateinit var wx: String
    /**
     * Starts empty and is not assigned anywhere in this class; the next-message button restarts
     * this screen with it.
     */
    var contactId = ""

    /**
     * lateinit, so touching it before the first successful profile load throws.
     */
    lateinit var headerUserInfo: ListBinding

    /**
     * Moves panelLayout down by 250 dp, converted to pixels by KeyboardUtil.dp2px. Every close
     * path calls this after removing fragments, while the open paths call restorePanel to slide it
     * back.
     */
    private fun resetInputTranslation() {
        binding.panelLayout.translationY = KeyboardUtil.dp2px(this, 250f).toFloat()
    }

    /**
     * Animates panelLayout back to a translation of zero, undoing resetInputTranslation.
     */
    private fun restorePanel() {
        binding.panelLayout.animate().translationY(0f).start()
    }

    /**
     * Fetches the basic profile on the IO scheduler, delivers it on the main thread and disposes
     * at ON_DESTROY. It is called from initView for non-admin ids, from the pay broadcast and from
     * the wechat unlock callback, so the header can be rebuilt several times.
     */
    private fun loadUserInfo() {
        Api.Companion.api.viewBasic(oppositeUserId).subscribeOnIoObserveOnMain()
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                onUserInfoLoaded(it)
            }
    }

    /**
     * 设置基础信息
     */
    private fun onUserInfoLoaded(it: ApiResult<SingleUserModel>) {
        // A failed result changes nothing, so values from an earlier successful load stay in
        // place.
        if (it.isOk) {
            user = it.data.user
            permission = it.data.permission
            if (!::headerUserInfo.isInitialized) {
                headerUserInfo = DataBindingUtil.inflate(LayoutInflater.from(this@ConversationActivity), R.layout.header_conversation_userinfo,
                    null, false)
            }
            // headerUserInfo is inflated once and reused on later calls. It is passed to
            // addHeaderView only when this condition holds.
            if (!adapter.hasHeaderLayout() && adapter.headerLayoutCount <= 0) {
                adapter.addHeaderView(headerUserInfo.root)
                // Adding the header inserts a row at position 0, so the list is scrolled again to
                // keep the newest message in view.
                scrollToBottom()
            }

            // With birthday_f "A" and height_f "B" the text is the prefix plus "A | B"; with only
            // height_f set it is the prefix plus "B". The separator needs both parts to be
            // non-empty.
            headerUserInfo.followText.text = StringBuilder().apply {
                append("基本资料：")
                if (!user!!.birthday_f.isNullOrEmpty()) {
                    append(user!!.birthday_f)
                }
                if (!user!!.birthday_f.isNullOrEmpty() && !user!!.height_f.isNullOrEmpty()) {
                    append(" | ")
                }
                if (!user!!.height_f.isNullOrEmpty()) {
                    append(user!!.height_f)
                }
            }.toString()
            // An empty or null city_f shows a dash in place of the city.
            if (user?.city_f.isNullOrEmpty()) {
                headerUserInfo.fansText.text = "所在城市：-"
            } else {
                headerUserInfo.fansText.text = "所在城市：${user!!.city_f}"
            }
            // The header avatar is always one of two local drawables chosen by isCert, never the
            // user's own avatar URL.
            Glide.with(this@ConversationActivity).load(
                if (user!!.isCert)
                    R.mipmap.ic_avatar_verify_header
                else
                    R.mipmap.ic_avatar_no_cert
            ).into(headerUserInfo.avatar)
            // The listener is replaced on every load and reads user when clicked, so it always
            // opens the latest loaded profile.
            headerUserInfo.llHeaderBody.setDebouncedClickListener {
                UserHomeActivity.start(this@ConversationActivity, user!!.id)
            }
            if (user?.album.isNullOrEmpty()) {
                headerUserInfo.albumLayout.visibility = View.GONE
            } else {
                headerUserInfo.albumLayout.visibility = View.VISIBLE
                // A new AlbumSmallAdapter is built on each load. A tap opens the preview with the
                // whole list, the tapped index, and mode 2 if UserEntity.instance is VIP,
                // otherwise 1.
                headerUserInfo.albumList.adapter = AlbumSmallAdapter().apply {
                    setList(user?.album?.toMutableList())
                    setOnItemClickListener { _, view, position ->
                        AlbumPreviewActivity.start(view.context, data, position, if (UserEntity.instance.isVip) 2 else 1)
                    }
                }
            }
            // One button serves two roles: with wx present it opens the copy dialog, otherwise the
            // unlock dialog, whose callback reloads the profile so wx can then be filled in.
            headerUserInfo.btnUnlock.setDebouncedClickListener {
                if (!user?.wx.isNullOrEmpty()) {
                    CopyWechatDialog.newInstance(user!!.userId(), user!!.wx!!).show(supportFragmentManager, "copy-wechat")
                } else {
                    UnLockWechatDialog.newInstance(user!!, permission!!).apply {
                        listener = object : UnLockWechatDialog.UnlockCallback {
                            override fun onWechatRetrieved(wechat: String) {
                                loadUserInfo()
                            }
                        }
                    }.show(supportFragmentManager, "unlock-wechat")
                }
            }
            // The contact row depends on hidden_wx alone; when hidden_wx is empty the row is
            // hidden even if wx is set. When shown it displays hidden_wx, unless wx is known, in
            // which case it shows wx and relabels the button.
            if (user?.hidden_wx.isNullOrEmpty()) {
                headerUserInfo.rootLayout.visibility = View.GONE
            } else {
                headerUserInfo.rootLayout.visibility = View.VISIBLE
                headerUserInfo.likeText.text = user!!.hidden_wx ?: ""
                if (!user!!.wx.isNullOrEmpty()) {
                    headerUserInfo.likeText.text = user!!.wx ?: ""
                    headerUserInfo.btnUnlock.text = "复制"
                }
            }
            // Runs on every successful load, including reloads from the pay broadcast, so a user
            // with gender 2 who is not certified can see this alert more than once.
            if (!user!!.isCert && user!!.gender == 2) {
                NotCertAlertDialog.newInstance().show(supportFragmentManager, "not-cert")
            }
            // The toolbar is rebuilt from the profile only when the intent carried no showName.
            if (showName.isNullOrEmpty()) {
                setupToolbar(user!!.username, user!!.avatar_url)
            }
        }
    }

    /**
     * Installs the word-list button handler, then decides whether to show the suggested-words row.
     * An id already in sayWordUserList hides the row; otherwise recommendations are fetched.
     * saveInputAndRefresh appends the id and calls this again after each send, so the row goes
     * away once this contact has been messaged.
     */
    private fun loadWordList() {
        // The dialog's sends go through WordSelectListener, which receives this activity; the
        // keyboard is hidden first so it does not cover the dialog.
        binding.ivWordList.setDebouncedClickListener {
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return@setDebouncedClickListener
            }
            if (keyboardVisible) {
                KeyboardUtil.hideKeyboard(this@ConversationActivity)
            }
            val wordDialog = WordListDialog.newInstance()
            wordDialog.setOnSendListener(WordSelectListener(this@ConversationActivity))
            wordDialog.show(supportFragmentManager, "word_list")
        }
        // split(",") turns "a,b" into ["a", "b"], and contains compares whole entries, so the id
        // "b" matches but "ab" does not.
        if (!PrefsManager.getInstance().sayWordUserList.split(",").contains(oppositeUserId)) {
            Api.Companion.api.wordsRecommend().subscribeOnIoObserveOnMain()
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    onWordsLoaded(it)
                }
        } else {
            binding.rvWords.visibility = View.GONE
        }
    }

    /**
     * A failed result leaves the row's visibility as it was. On success a new adapter replaces the
     * old one, and each tap sends the tapped word as a text message once the talk gate passes.
     */
    private fun onWordsLoaded(it: ApiResult<WordsEntity>) {
        if (it.isOk) {
            binding.rvWords.visibility = View.VISIBLE
            binding.rvWords.adapter = WordListAdapter().apply {
                setList(it.data.words)
                setOnItemClickListener { _, _, pos ->
                    if (user == null) {
                        ToastUtils.showToast("用户信息未加载，请稍后。")
                        return@setOnItemClickListener
                    }
                    // A cached canTalk of true goes straight through. Otherwise checkTalk is
                    // called, here with the tapped word as well, and its result counts as true
                    // only when isOk and data.canTalk are both true; filter drops false, so a
                    // refused check sends nothing.
                    Observable.just(viewModel.canTalk)
                        .subscribeOnIoObserveOnMain()
                        .flatMap { canTalk ->
                            if (canTalk)
                                Observable.just(canTalk)
                            else
                                viewModel.checkTalk(this@ConversationActivity, user!!, getItem(pos)).map {
                                    it.isOk && it.data.canTalk
                                }
                        }
                        .filter { canTalk ->
                            canTalk
                        }
                        .autoDispose(this@ConversationActivity, Lifecycle.Event.ON_DESTROY)
                        .subscribe {
                            if (it) {
                                sendText(getItem(pos))
                            }
                        }
                }
            }
        }
    }

    /**
     * Created in initView; scrollToBottom, onUpFetch, the message listener and every send path
     * touch it, so none of them may run before initView.
     */
    lateinit var adapter: TUIConversationAdapter
    /**
     * Resolved lazily through ViewModelProvider, so the first touch in initView creates or reuses
     * the activity-scoped MessageViewModel.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    /**
     * Skips its work once the activity is destroyed or finishing, because it is also called from
     * async callbacks such as the profile load and history paging. It assigns the inherited
     * toolbar field, hides the default title, and fills the custom name and circular avatar, using
     * ic_def_avatar as both placeholder and error image.
     */
    fun setupToolbar(name: String?, avatarUrl: String?) {
        if (!isDestroyed && !isFinishing) {
            toolbar = findViewById(R.id.m_tool_bar)!!
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            val ivHead = toolbar.findViewById<ImageView>(R.id.userAvatar)!!
            toolbar.findViewById<TextView>(R.id.userName)!!.text = name
            ImageLoader.loadImage(this, avatarUrl, ivHead, R.mipmap.ic_def_avatar, R.mipmap.ic_def_avatar, isCircleCrop = true)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Order matters here: the extras are read before setupToolbar and before
     * viewModel.oppositeUserId is set, the adapter is built before any listener can add rows, and
     * onUpFetch runs last to load the first history page.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Both actions are registered on the same receiver.
        // LocalBroadcastManager.unregisterReceiver in onDestroy removes every registration of that
        // receiver at once.
        LocalBroadcastManager.getInstance(this).registerReceiver(sendReceiver, IntentFilter("com.garvinix.imsearch.SEND_MESSAGE"))
        LocalBroadcastManager.getInstance(this).registerReceiver(sendReceiver, IntentFilter("com.xq.app.wepay"))
        // The !! throws if the launch intent lacks these extras; start always supplies all four.
        showName = intent.getStringExtra("showName")!!
        headerUrl = intent.getStringExtra("headerUrl")!!
        oppositeUserId = intent.getStringExtra("oppositeUserId")!!
        wx = intent.getStringExtra("wx")!!
        intent.getBooleanExtra("showInput", true)
        showPopup = intent.getBooleanExtra("showPopup", false)

        Log.i("=====", "initView: $headerUrl")

        setupToolbar(showName, headerUrl)

        // Starts a new instance of this screen for contactId and finishes the current one.
        binding.tvNextMsg.setDebouncedClickListener {
            start(this@ConversationActivity, contactId)
            finish()
        }

        // Ids containing "admin" get no user menu; the same substring check also skips the profile
        // and word loads and the unread-conversation query.
        if (oppositeUserId.isNotEmpty() && !oppositeUserId.contains("admin")) {
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.setDebouncedClickListener {
                Observable
                    .just(1)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .autoDispose(this@ConversationActivity, Lifecycle.Event.ON_DESTROY)
                    .subscribe {
                        UserMenuDialog.newInstance(oppositeUserId, true).show(supportFragmentManager, "dialog")
                    }
            }
        } else {
            binding.btnAction.visibility = View.GONE
        }

        // The popup is shown on entry only when the launch asked for it; the send broadcast shows
        // it again after each send.
        if (showPopup) {
            PopupHelper.showPopup(supportFragmentManager)
        }

        // Set before the adapter, which takes viewModel, is built and before any send or checkTalk
        // call.
        viewModel.oppositeUserId = oppositeUserId
        adapter = TUIConversationAdapter(viewModel, PrefsManager.getInstance().showImRead)
        adapter.animationEnable = false
        // Up-fetch loads older history as the list reaches the top. This activity is the listener,
        // and onUpFetch turns the module off after an empty page.
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.upFetchModule.setOnUpFetchListener(this)
        binding.messageList.adapter = adapter
        binding.setViewModel(viewModel)

        // hintText shows the wx extra exactly as passed.
        binding.hintText.text = wx

        // Compares the stored helper account id with this chat's id. A match hides the gift and
        // word buttons below and loads the service info.
        isHelperAccount = PrefsManager.getInstance().helperAccount == oppositeUserId

        // Admin ids get an empty UserEntity so the user == null checks pass without any profile
        // fetch.
        if (oppositeUserId.contains("admin")) {
            binding.tipText.visibility = View.GONE
            user = UserEntity()
        } else {
            loadUserInfo()
            loadWordList()
        }

        // A non-empty stored chat warning is shown in unreadText; for the helper account a
        // non-empty helperTip below overwrites it.
        PrefsManager.getInstance().chatWarning.let {
            if (it.isNotEmpty()) {
                binding.unreadText.visibility = View.VISIBLE
                binding.unreadText.text = it
            }
        }
        if (isHelperAccount) {
            binding.tipText.visibility = View.VISIBLE
            binding.btnSendGift.visibility = View.GONE
            binding.ivWordList.visibility = View.GONE
            PrefsManager.getInstance().helperTip.let {
                if (it.isNotEmpty()) {
                    binding.unreadText.visibility = View.VISIBLE
                    binding.unreadText.text = it
                }
            }
            viewModel.loadServiceInfo(this)
        }
        // Restores the draft that onPause saved for "c2c_" plus this id. Setting the text also
        // fires the text watcher, which shows the send button.
        V2TIMManager.getConversationManager()
            .getConversation("c2c_${oppositeUserId}", object : SimpleValueCallback<V2TIMConversation>() {
                override fun onSuccess(conversation: V2TIMConversation) {
                    conversation.draftText?.let {
                        binding.inputEdit.setText(it)
                    }
                    FaceManager.handlerEmojiText(binding.inputEdit, binding.inputEdit.text, false)
                }
            })

        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send button is shown only while the field has text, but closePanels and
            // onKeyboardClosed also set its visibility directly.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    binding.btnSend.visibility = View.VISIBLE
                } else {
                    binding.btnSend.visibility = View.GONE
                }
            }
        })

        // Returns true for every editor action except the null-user case, so the IME does no
        // default handling; only IME_ACTION_SEND runs the talk gate and sends the input text.
        binding.inputEdit.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                if (user == null) {
                    ToastUtils.showToast("用户信息未加载，请稍后。")
                    return@setOnEditorActionListener false
                }
                Observable.just(viewModel.canTalk)
                    .subscribeOnIoObserveOnMain()
                    .flatMap { canTalk ->
                        if (canTalk)
                            Observable.just(canTalk)
                        else
                            viewModel.checkTalk(this, user!!).map {
                                it.isOk && it.data.canTalk
                            }
                    }
                    .filter { canTalk ->
                        canTalk
                    }
                    .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                    .subscribe {
                        if (it) {
                            sendInputText()
                        }
                    }
            }
            true
        }
        // Tapping the field closes any open face, gift or extra panel.
        binding.inputEdit.setDebouncedClickListener {
            closePanels()
        }

        // Opening the keyboard closes panels and restores the emoji icon; the scroll is posted 100
        // ms later, after the layout has changed.
        binding.keyboardLayout.setKeyBoardChangeListener(object : KeyboardLinearLayout.KeyboardChangeListener {
            override fun onKeyboardOpened() {
                keyboardVisible = true
                closePanels()
                binding.btnEmoji.setImageResource(R.mipmap.btn_send_emoji)
                binding.root.postDelayed({
                    scrollToBottom()
                }, 100L)
            }

            // Closing the keyboard sets the send button visible regardless of whether the field
            // holds text.
            override fun onKeyboardClosed() {
                scrollToBottom()
                keyboardVisible = false
                binding.btnSend.visibility = View.VISIBLE
            }
        })

        // Starting a drag on the message list hides both the keyboard and any open panel.
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtil.hideKeyboard(this@ConversationActivity)
                    closePanels()
                }
            }
        })
        // The listener receives messages for every conversation, which is why onRecvNewMessage
        // filters by userID; onDestroy removes it.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imListener)

        // Toggles the gift panel. With none open it creates a GiftFragment for the user, clears
        // extraFragment, and commits into more_groups either 100 ms after hiding the keyboard or
        // at once. A second tap removes it, pushes the panel down and reopens the keyboard.
        binding.btnSendGift.setDebouncedClickListener {
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return@setDebouncedClickListener
            }
            if (giftFragment == null) {
                giftFragment = GiftFragment.newInstance(user!!.userId())
                extraFragment = null
                if (keyboardVisible) {
                    KeyboardUtil.hideKeyboard(this@ConversationActivity)
                    binding.root.postDelayed({
                        giftFragment?.let { supportFragmentManager.beginTransaction().apply { replace(R.id.more_groups, it) }.commit() }
                    }, 100L)
                } else if (giftFragment != null) {
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.more_groups, giftFragment!!)
                    }.commit()
                }
                // The panel slides back into place at once, even when the fragment commit trails
                // it by 100 ms.
                restorePanel()
                binding.inputEdit.requestFocus()
                binding.root.postDelayed({
                    scrollToBottom()
                }, 100L)
            } else {
                supportFragmentManager.beginTransaction().apply {
                    remove(giftFragment!!)
                }.commit()
                giftFragment = null
                resetInputTranslation()
                KeyboardUtil.showKeyboard(this@ConversationActivity, binding.inputEdit)
            }
        }
        binding.btnSend.setDebouncedClickListener {
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return@setDebouncedClickListener
            }
            Observable.just(viewModel.canTalk)
                .subscribeOnIoObserveOnMain()
                .flatMap { canTalk ->
                    if (canTalk)
                        Observable.just(canTalk)
                    else
                        viewModel.checkTalk(this@ConversationActivity, user!!).map {
                            it.isOk && it.data.canTalk
                        }
                }
                .filter { canTalk ->
                    canTalk
                }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    if (it) {
                        sendInputText()
                    }
                }
        }
        // Toggles the face panel the same way the gift button does. The icon shows the keyboard
        // image while the panel is open and returns to the emoji image when it closes.
        binding.btnEmoji.setDebouncedClickListener {
            if (faceFragment == null) {
                binding.btnEmoji.setImageResource(R.mipmap.btn_send_keybord)
                faceFragment = FaceFragment.Instance()
                extraFragment = null
                if (keyboardVisible) {
                    KeyboardUtil.hideKeyboard(this@ConversationActivity)
                    binding.root.postDelayed({
                        faceFragment?.let { supportFragmentManager.beginTransaction().apply { replace(R.id.more_groups, it) }.commit() }
                    }, 100L)
                } else if (faceFragment != null) {
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.more_groups, faceFragment!!)
                    }.commit()
                }
                restorePanel()
                binding.inputEdit.requestFocus()
                binding.root.postDelayed({
                    scrollToBottom()
                }, 100L)
                // The listener is attached right after creation, possibly before the delayed
                // commit has put the fragment on screen.
                faceFragment!!.setListener(object : FaceFragment.OnEmojiClickListener {
                    override fun onEmojiDelete() {
                        // Deletion is a synthetic DEL key-down, so the field removes whatever
                        // precedes the cursor just as a hardware backspace would.
                        binding.inputEdit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    }

                    override fun onEmojiClick(emoji: Emoji) {
                        val editable = binding.inputEdit.text ?: return
                        // The face key is inserted as text at selectionStart, and then the whole
                        // editable goes through handlerEmojiText.
                        editable.insert(binding.inputEdit.selectionStart, emoji.faceKey)
                        FaceManager.handlerEmojiText(binding.inputEdit, editable, true)
                    }

                    override fun onCustomFaceClick(groupIndex: Int, emoji: CustomFace) {
                    }
                })
            } else {
                binding.btnEmoji.setImageResource(R.mipmap.btn_send_emoji)
                supportFragmentManager.beginTransaction().apply {
                    remove(faceFragment!!)
                }.commit()
                faceFragment = null
                resetInputTranslation()
                KeyboardUtil.showKeyboard(this@ConversationActivity, binding.inputEdit)
            }
        }

        // Here the keyboard is hidden only after the talk gate passes, just before the picker
        // opens.
        binding.btnSendImg.setDebouncedClickListener {
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return@setDebouncedClickListener
            }
            Observable.just(viewModel.canTalk)
                .subscribeOnIoObserveOnMain()
                .flatMap { canTalk ->
                    if (canTalk)
                        Observable.just(canTalk)
                    else
                        viewModel.checkTalk(this@ConversationActivity, user!!).map {
                            it.isOk && it.data.canTalk
                        }
                }
                .filter { canTalk ->
                    canTalk
                }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    if (keyboardVisible) {
                        KeyboardUtil.hideKeyboard(this@ConversationActivity)
                    }
                    pickImage()
                }
        }
        // Unlike the image button, this one hides the keyboard before the talk gate runs, so it
        // also closes when the gate refuses.
        binding.btnSendPhoto.setDebouncedClickListener {
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return@setDebouncedClickListener
            }
            if (keyboardVisible) {
                KeyboardUtil.hideKeyboard(this@ConversationActivity)
            }
            Observable.just(viewModel.canTalk)
                .subscribeOnIoObserveOnMain()
                .flatMap { canTalk ->
                    if (canTalk)
                        Observable.just(canTalk)
                    else
                        viewModel.checkTalk(this@ConversationActivity, user!!).map {
                            it.isOk && it.data.canTalk
                        }
                }
                .filter { canTalk ->
                    canTalk
                }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    takePhoto()
                }
        }
        // Called directly so the first history page loads without waiting for a scroll to the top.
        onUpFetch()
    }

    private val imListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {

            // Messages from other conversations are ignored.
            if (msg.userID != oppositeUserId) return

            // A custom message with data is routed by its description: "notify" is appended
            // without scrolling, "gift" from the other side is appended, scrolled to and animated,
            // and any other description is dropped. Everything else, including a custom message
            // with null data, is appended and scrolled to.
            if (msg.customElem != null && msg.customElem.data != null) {
                if (msg.customElem.description == "notify") {
                    val messageEntity = ChatMessageParser.parseMessage(msg)
                    this@ConversationActivity.adapter.addData(TUIV2TIMMessageWrapper(messageEntity))
                } else if (msg.customElem.description == "gift") {
                    // Gifts sent from this account are skipped; eventBeginGift has already added a
                    // local row for them.
                    if (msg.isSelf) return
                    val messageEntity = ChatMessageParser.parseMessage(msg)
                    this@ConversationActivity.adapter.addData(TUIV2TIMMessageWrapper(messageEntity))
                    scrollToBottom()
                    // The 300 ms delay lets the new row be laid out; findViewByPosition returns
                    // null for a row that is not laid out, and then no animation plays.
                    binding.messageList.postDelayed({
                        runOnUiThread {
                            // Example: 11 data items with headerLayoutCount 1 give position 11.
                            val position = adapter.data.size + adapter.headerLayoutCount - 1
                            Log.i("position", "onRecvNewMessage: $position")
                            val view = binding.messageList.layoutManager?.findViewByPosition(position)
                            val imageView = view?.findViewById<ImageView>(R.id.iv_gift_icon_msg)
                            if (imageView != null) {
                                ImageFlyAnimator.startFlyAnimation(this@ConversationActivity, imageView)
                            }
                        }
                    }, 300)
                }
            } else {
                val messageEntity = ChatMessageParser.parseMessage(msg)
                this@ConversationActivity.adapter.addData(TUIV2TIMMessageWrapper(messageEntity))
                scrollToBottom()
            }
        }

        // Revocations are passed to the adapter by message id, and setMessageRevoked decides how
        // the matching row changes.
        override fun onRecvMessageRevoked(msgID: String) {
            super.onRecvMessageRevoked(msgID)
            Log.i("======im", "onRecvMessageRevoked: $msgID")
            adapter.setMessageRevoked(msgID)
        }

        override fun onRecvMessageModified(msg: V2TIMMessage?) {
            super.onRecvMessageModified(msg)
        }
    }

    //最后一条消息，用于分页使用
    var lastMessage: TUIMessageBean? = null

    /**
     * itemCount includes the header row, so itemCount - 1 is the last row. An offset of
     * Int.MIN_VALUE equals LinearLayoutManager's invalid-offset value, which makes this behave
     * like a plain scrollToPosition.
     */
    fun scrollToBottom() {
        (binding.messageList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.itemCount - 1, Int.MIN_VALUE)
    }

    override fun onUpFetch() {
        // The first page always loads. After lastMessage is set, more pages load only while the
        // showAllMessage preference is true.
        if (lastMessage != null && !PrefsManager.getInstance().showAllMessage) {
            return
        }
        // isUpFetching stops overlapping requests, and both onSuccess and onError reset it.
        if (!adapter.upFetchModule.isUpFetching && adapter.upFetchModule.isUpFetchEnable) {
            adapter.upFetchModule.isUpFetching = true
            // Asks for 20 messages older than the anchor message; with a null anchor the SDK
            // returns the newest page.
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(oppositeUserId, 20, lastMessage?.v2TIMMessage, object : SimpleValueCallback<List<V2TIMMessage>>() {
                override fun onSuccess(result: List<V2TIMMessage>) {
                    Timber.d("list.size===>>>>${result.size}")
                    // reversed() is applied before mapping, so list.first() below comes from
                    // result.last(). That element becomes the next paging anchor.
                    val list = result.reversed().map {

                        // Messages whose nickName equals the fixed helper name fill headerUrl from
                        // their faceUrl, but only while headerUrl is empty, and refresh the
                        // toolbar avatar.
                        if (it.nickName == "客服助手" && TextUtils.isEmpty(headerUrl)) {
                            headerUrl = it.faceUrl
                            setupToolbar(showName, headerUrl)
                        }

                        val messageEntity = ChatMessageParser.parseMessage(it)
                        TUIV2TIMMessageWrapper(messageEntity)
                    }.toMutableList()
                    // With an empty adapter a non-empty page replaces the data and scrolls after 50 ms.
                    // Otherwise a non-empty page is inserted at index 0, and an empty page calls
                    // upFetchModule.isUpFetchEnable = false.
                    if (this@ConversationActivity.adapter.data.isEmpty() && list.isNotEmpty()) {
                        this@ConversationActivity.adapter.setList(list)
                        this@ConversationActivity.binding.root.postDelayed({
                            scrollToBottom()
                        }, 50L)
                    } else if (list.isNotEmpty()) {
                        // If the first shown item and this page's last element are the same
                        // message, the page is taken as already shown and not inserted. The
                        // steps below still run for this page.
                        if (this@ConversationActivity.adapter.getItem(0).value.v2TIMMessage.msgID != list.last().value.v2TIMMessage.msgID) {
                            this@ConversationActivity.adapter.addData(0, list)
                        }
                    } else {
                        this@ConversationActivity.adapter.upFetchModule.isUpFetchEnable = false
                    }

                    // The gift animation and read marking run 600 ms after every page, including
                    // empty pages and pages that were not inserted.
                    this@ConversationActivity.binding.root.postDelayed({
                        runOnUiThread {
                            playLastUnreadGift()
                        }
                    }, 600L)

                    // An empty page leaves the anchor as it was.
                    if (list.isNotEmpty()) {
                        this@ConversationActivity.lastMessage = list.first().value
                    }

                    this@ConversationActivity.adapter.upFetchModule.isUpFetching = false
                }

                override fun onError(code: Int, desc: String) {
                    super.onError(code, desc)
                    Timber.e("code = [${code}], desc = [$desc]")
                    this@ConversationActivity.adapter.upFetchModule.isUpFetching = false
                }
            })
        }
    }

    // 播放最后一条未读礼物消息的动画，并把会话标为已读
    private fun playLastUnreadGift() {
        // indexOfLast finds the newest row with itemType 103 whose message is still unread. A
        // result of -1 skips the animation, but the conversation is still marked read.
        val lastUnreadIndex = adapter.data.indexOfLast {
            it.itemType == 103 && !it.value.v2TIMMessage.isRead
        }
        Log.i("======", "lastUnreadIndex: $lastUnreadIndex")
        if (lastUnreadIndex != -1) {
            // The index in data plus headerLayoutCount is the row position passed to the layout
            // manager.
            val position = lastUnreadIndex + adapter.headerLayoutCount
            val imageView = binding.messageList.layoutManager?.findViewByPosition(position)
                ?.findViewById<ImageView>(R.id.iv_gift_icon_msg)
            if (imageView != null) {
                ImageFlyAnimator.startFlyAnimation(this, imageView)
            }
        }
        // After the read mark succeeds, a non-admin chat queries conversations of type 1 that have
        // an unread count, starting at 0 and up to Int.MAX_VALUE entries.
        V2TIMManager.getMessageManager().markC2CMessageAsRead(oppositeUserId, object : SimpleCallback() {
            override fun onError(code: Int, desc: String) {
                super.onError(code, desc)
            }

            override fun onSuccess() {
                if (oppositeUserId.isNotEmpty() && !oppositeUserId.contains("admin")) {
                    val filter = V2TIMConversationListFilter()
                    filter.conversationType = 1
                    filter.hasUnreadCount = true
                    V2TIMManager.getConversationManager()
                        .getConversationListByFilter(filter, 0L, Int.MAX_VALUE, object : SimpleValueCallback<V2TIMConversationResult>() {
                            override fun onSuccess(result: V2TIMConversationResult) {
                            }
                        })
                }
            }
        })
    }

    /**
     * Set once in initView; it hides the gift and word buttons and shows the helper tip.
     */
    private var isHelperAccount = false
    /**
     * Read from the launch intent in initView and used only there to show the popup on entry.
     */
    private var showPopup = false

    /**
     * Back is consumed in this order: by the image watcher if it handles it; then, with no panel
     * open, by a running gift combo or by hiding an open keyboard, and only after those does the
     * activity close. With any panel open, back only closes the panels.
     */
    override fun onBackPressed() {
        val imageWatcher = ImageWatcherUtils.imageWatcher
        if (imageWatcher != null) {
            if (imageWatcher.handleBackPressed()) return
        }
        if (faceFragment == null && extraFragment == null && giftFragment == null) {
            if (binding.giftView.getComboCount() != 0) {
                return
            }
            if (keyboardVisible) {
                KeyboardUtil.hideKeyboard(this)
                return
            }
            super.onBackPressed()
            return
        }
        closePanels()
    }

    /**
     * Clears the static ImageWatcherUtils reference, removes both receiver registrations, and
     * detaches the message listener added in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ImageWatcherUtils.imageWatcher = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendReceiver)

        V2TIMManager.getMessageManager().removeAdvancedMsgListener(imListener)
    }

    /**
     * Each time the screen leaves the foreground it saves the field's text as the conversation
     * draft, which initView restores, and marks the conversation read.
     */
    override fun onPause() {
        super.onPause()
        V2TIMManager.getConversationManager().setConversationDraft("c2c_${oppositeUserId}", binding.inputEdit.text.toString(), object : SimpleCallback() {
            override fun onSuccess() {
            }
        })
        V2TIMManager.getMessageManager().markC2CMessageAsRead(oppositeUserId, object : SimpleCallback() {
            override fun onSuccess() {
            }
        })
    }

    private var faceFragment: FaceFragment? = null
    private var giftFragment: GiftFragment? = null
    private var extraFragment: InputPanelFragment? = null

    /**
     * Removes each existing panel fragment in its own transaction and nulls all three fields, so
     * the next open creates new instances. It also hides the send button and pushes the panel
     * down.
     */
    private fun closePanels() {
        faceFragment?.let { supportFragmentManager.beginTransaction().apply { remove(it) }.commit() }
        giftFragment?.let { supportFragmentManager.beginTransaction().apply { remove(it) }.commit() }
        extraFragment?.let { supportFragmentManager.beginTransaction().apply { remove(it) }.commit() }
        faceFragment = null
        giftFragment = null
        extraFragment = null
        binding.btnSend.visibility = View.GONE
        resetInputTranslation()
    }

    /**
     * Sends the text held in viewModel.inputMessage rather than reading the EditText, and the !!
     * throws if that value is null. Whitespace-only text returns early and leaves the field as it
     * is.
     */
    private fun sendInputText() {
        val inputText = viewModel.inputMessage.value!!
        if (inputText.trim().isEmpty()) {
            return
        }
        val message = ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(viewModel.inputMessage.value!!))
        // Seeding lastMessage when the list is empty gives onUpFetch an anchor, and from then on
        // onUpFetch is also subject to the showAllMessage check.
        if (adapter.data.isEmpty()) {
            // Seeding lastMessage when the list is empty gives onUpFetch an anchor. From then on
            // onUpFetch is also subject to the showAllMessage check.
            lastMessage = message
        }
        val messageInfo = TUIV2TIMMessageWrapper(message)
        adapter.addData(messageInfo)
        val position: Int = adapter.data.indexOf(messageInfo) + adapter.headerLayoutCount
        binding.inputEdit.editableText.clear()
        saveInputAndRefresh()
        // Each callback updates the same wrapper by identity: success swaps in the message
        // returned by the server and scrolls, progress 100 sets status 2, and an error runs
        // handleSendError and sets status 3.
        viewModel.sendMessage(message.v2TIMMessage, object : SimpleSendCallback<V2TIMMessage>() {
            override fun onSuccess(result: V2TIMMessage?) {
                updateMessageStatus(messageInfo, ChatMessageParser.parseMessage(result!!))
                scrollToBottom()
            }

            override fun onError(code: Int, desc: String?) {
                super.onError(code, desc)
                System.out.println("code = [${code}], desc = [$desc]")
                handleSendError(code, desc)
                message.setStatus(3)
                updateMessageStatus(messageInfo, message)
            }

            override fun onProgress(progress: Int) {
                if (progress == 100) {
                    message.setStatus(2)
                    updateMessageStatus(messageInfo, message)
                }
            }
        })
    }

    /**
     * Sends a picked or captured image. Status 1 is set before the row is added, the row is
     * refreshed with the "status" payload, and the scroll waits 100 ms; unlike the text paths,
     * success does not scroll again.
     */
    private fun sendPickedFile(file: File) {
        val message = ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createImageMessage(file.absolutePath))
        if (adapter.data.isEmpty()) {
            lastMessage = message
        }
        message.setStatus(1)
        val messageInfo = TUIV2TIMMessageWrapper(message)
        adapter.addData(messageInfo)
        val position: Int = adapter.data.indexOf(messageInfo) + adapter.headerLayoutCount
        binding.root.postDelayed({ scrollToBottom() }, 100L)
        if (position >= 0 && position < adapter.itemCount) {
            adapter.notifyItemChanged(position, "status")
        }
        saveInputAndRefresh()
        viewModel.sendMessage(message.v2TIMMessage, object : SimpleSendCallback<V2TIMMessage>() {
            override fun onSuccess(result: V2TIMMessage?) {
                updateMessageStatus(messageInfo, ChatMessageParser.parseMessage(result!!))
            }

            override fun onProgress(progress: Int) {
                Timber.d("sending progress====>>>${progress}")
                if (progress == 100) {
                    message.setStatus(2)
                    updateMessageStatus(messageInfo, message)
                }
            }

            override fun onError(code: Int, desc: String?) {
                super.onError(code, desc)
                System.out.println("code = [${code}], desc = [$desc]")
                handleSendError(code, desc)
                message.setStatus(3)
                updateMessageStatus(messageInfo, message)
            }
        })
    }

    /**
     * Public entry for word-list taps and EventSendWord. It neither reads nor clears the input
     * field and does not check the text for emptiness, but it still records the contact through
     * saveInputAndRefresh.
     */
    fun sendText(text: String) {
        val message = ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(text))
        /**
         * 使用消息包装类，可以携带一些其他的信息，比如这条消息是成功发送还是发送失败
         */
        if (adapter.data.isEmpty()) {
            lastMessage = message
        }
        val messageInfo = TUIV2TIMMessageWrapper(message)
        adapter.addData(messageInfo)
        val position: Int = adapter.data.indexOf(messageInfo) + adapter.headerLayoutCount
        saveInputAndRefresh()
        viewModel.sendMessage(message.v2TIMMessage, object : SimpleSendCallback<V2TIMMessage>() {
            override fun onSuccess(result: V2TIMMessage?) {
                updateMessageStatus(messageInfo, ChatMessageParser.parseMessage(result!!))
                scrollToBottom()
            }

            override fun onProgress(progress: Int) {
                if (progress == 100) {
                    message.setStatus(2)
                    updateMessageStatus(messageInfo, message)
                }
            }

            override fun onError(code: Int, desc: String?) {
                super.onError(code, desc)
                System.out.println("code = [${code}], desc = [$desc]")
                handleSendError(code, desc)
                message.setStatus(3)
                updateMessageStatus(messageInfo, message)
            }

        })
    }

    /**
     * MediaHelper asks for storage permission with the given rationale text, and each file it
     * emits is sent as an image message.
     */
    private fun pickImage() {
        MediaHelper.pickMedia(this, SelectMimeType.ofImage(), "${getString(R.string.app_name)}需要开启存储权限，以便保存你可以给TA发送图片")
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                sendPickedFile(it)
            }
    }

    /**
     * Same flow as pickImage, but it captures with the camera after asking for camera permission.
     */
    private fun takePhoto() {
        MediaHelper.takePhoto(this, SelectMimeType.ofImage(), "${getString(R.string.app_name)}需要开启相机权限，以便你可以给TA发送图片")
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                sendPickedFile(it)
            }
    }

    /**
     * Regenerated for each gift in eventBeginGift and passed with the giftSend call in
     * eventSendGift; it stays empty until the first gift.
     */
    private var sessionToken = ""

    /**
     * Logs into IM again when EventLoginIm arrives. Any exception thrown while building the
     * subscription is printed, not rethrown, and the subscription is tied to this lifecycle.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventLoginIm(event: EventLoginIm) {
        try {
            XQuApplication.loginIM().autoDispose(this).subscribe {
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Called from every send error callback. Without both user and permission only a toast is
     * shown and the list does not scroll; otherwise the known codes open dialogs and any other
     * code shows desc when it is non-empty.
     */
    fun handleSendError(code: Int, msg: String?) {
        if (user == null || permission == null) {
            ToastUtils.showToast("用户信息未加载，请稍后。")
            return
        }
        this.scrollToBottom()
        when (code) {
            // 需要解锁聊天
            120001 -> {
                UnLockChatDialog.newInstance(user!!, permission = permission!!).show(supportFragmentManager, "unlock-chat")
            }
            // 需要认证
            120003 -> {
                GirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
            }
            else -> {
                if (!msg.isNullOrEmpty()) {
                    ToastUtils.showToast(msg)
                }
            }
        }
    }

    /**
     * Starts a gift session for the gift in the event. It adds a local custom-message row, closes
     * the panels and shows the gift in giftView, and each later tap on giftView either consumes
     * the local diamond count or sends the combo.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventBeginGift(event: EventBeginGift) {
        try {
            // 点击赠送礼物
            if (user == null) {
                ToastUtils.showToast("用户信息未加载，请稍后。")
                return
            }
            // A new random session id per gift; eventSendGift later passes it to the API.
            sessionToken = IdUtil.randomId()
            // The sender fields come from the stored id, username and avatar, and the receiver
            // fields come from the loaded user; the id strings are converted with toLong.
            val entity = GiftMessageEntity(
                event.gift.id,
                event.gift.name,
                event.gift.small_image_url,
                event.gift.price,
                event.total,
                false, 0, "", 0L,
                "unknow",
                SenderEntity(
                    PrefsManager.getInstance().id.toLong(),
                    PrefsManager.getInstance().username,
                    PrefsManager.getInstance().avatarUrl
                ),
                SenderEntity(user!!.id.toLong(), user!!.username, user!!.avatar_url)
            )
            // The entity is serialized to JSON, encoded as UTF-8 bytes and placed in a custom
            // message whose description is "gift", the same value imListener routes on.
            val message = ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createCustomMessage(Gson().toJson(entity).toByteArray(charset = Charsets.UTF_8), "gift", null))
            val messageInfo = TUIV2TIMMessageWrapper(message)
            adapter.addData(messageInfo)
            // temp is a local copy of the stored diamond count that only this session's click
            // listener changes.
            var temp = PrefsManager.getInstance().diamond
            //取消面板
            closePanels()
            binding.giftView.showGift(event.gift)
            binding.giftView.setOnClickListener {
                // Example: with 100 diamonds and a price of 30, the first three taps leave 70, 40
                // and 10, each refreshing the row with a "gift_" plus combo-count payload; the
                // fourth tap finds 10 below 30 and takes the else branch.
                if (temp >= event.gift.price) {
                    temp -= event.gift.price.toInt()
                    //更新礼物数量
                    binding.giftView.showGift(event.gift)
                    val position: Int = adapter.data.indexOf(messageInfo) + adapter.headerLayoutCount
                    if (position >= 0 && position < adapter.itemCount) {
                        adapter.notifyItemChanged(position, "gift_${binding.giftView.getComboCount()}")
                    }
                    PrefsManager.getInstance().diamond = temp
                } else {
                    // This branch stores temp, calls giftSend with the current combo count and a
                    // new random id, broadcasts the pay action on success, and opens the recharge
                    // dialog with the stored count.
                    PrefsManager.getInstance().diamond = temp
                    Api.Companion.api.giftSend(SendGiftEntity(oppositeUserId, event.gift.id, binding.giftView.getComboCount(), IdUtil.randomId()))
                        .subscribeOnIoObserveOnMain()
                        .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                        .subscribe {
                            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.xq.app.wepay"))
                        }
                    val diamondRecommendDialog = DiamondRecommendDialog.newInstance(PrefsManager.getInstance().diamond)
                    diamondRecommendDialog.show(supportFragmentManager, "recharge-diamond-dialog")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds the wrapper by reference (===), so a different wrapper holding an equal message does
     * not match. It replaces the wrapper's value and refreshes its row with the "status" payload;
     * a wrapper no longer in the list is ignored, and exceptions during the update are swallowed.
     */
    fun updateMessageStatus(old: TUIV2TIMMessageWrapper, newMessage: TUIMessageBean) {
        val index = adapter.data.indexOfFirst {
            it === old
        }
        if (index != -1) {
            // The header shifts rows by headerLayoutCount; for example, index 4 with one header
            // gives position 5.
            val position = adapter.headerLayoutCount + index
            try {
                if (position >= 0 && position < adapter.itemCount) {
                    adapter.getItem(index).setValue(newMessage)
                    adapter.notifyItemChanged(position, "status")
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Appends "," plus the id to the stored list, so "a" becomes "a,42" for id 42, and then reruns
     * loadWordList, which now finds the id and hides the suggestion row.
     */
    private fun saveInputAndRefresh() {
        val newUserId = PrefsManager.getInstance().sayWordUserList + "," + oppositeUserId
        PrefsManager.getInstance().sayWordUserList = newUserId
        loadWordList()
    }

    /**
     * Resends by parsing the event's V2TIM message into a new bean and appending it as a new row
     * with status 1. The callbacks then update that new row the same way the text send does.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventMsgResend(event: EventMsgResend) {
        try {
            // 消息重发
            val message = ChatMessageParser.parseMessage(event.msg.v2TIMMessage)
            if (adapter.data.isEmpty()) {
                lastMessage = message
            }
            // Runs before the row is added, so the contact is recorded even if the later steps
            // throw.
            saveInputAndRefresh()
            message.setStatus(1)
            val messageInfo = TUIV2TIMMessageWrapper(message)
            adapter.addData(messageInfo)
            val position: Int = adapter.data.indexOf(messageInfo) + adapter.headerLayoutCount
            if (position >= 0 && position < adapter.itemCount) {
                adapter.notifyItemChanged(position, "status")
            }
            binding.root.postDelayed({ scrollToBottom() }, 100L)
            viewModel.sendMessage(message.v2TIMMessage, object : SimpleSendCallback<V2TIMMessage>() {
                override fun onSuccess(result: V2TIMMessage?) {
                    updateMessageStatus(messageInfo, ChatMessageParser.parseMessage(result!!))
                    scrollToBottom()
                }

                override fun onError(code: Int, desc: String?) {
                    super.onError(code, desc)
                    System.out.println("code = [${code}], desc = [$desc]")
                    handleSendError(code, desc)
                    message.setStatus(3)
                    updateMessageStatus(messageInfo, message)
                }

                override fun onProgress(progress: Int) {
                    if (progress == 100) {
                        message.setStatus(2)
                        updateMessageStatus(messageInfo, message)
                    }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Calls giftSend with the event's total and the session id from eventBeginGift; on success it
     * broadcasts the pay action so the receiver reloads the profile.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSendGift(event: EventSendGift) {
        try {
            // 调用礼物接口
            Api.Companion.api.giftSend(SendGiftEntity(oppositeUserId, event.gift.id, event.total, sessionToken))
                .subscribeOnIoObserveOnMain()
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.xq.app.wepay"))
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Forwards the word to sendText; exceptions are printed and not rethrown.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun eventSendWord(event: EventSendWord) {
        try {
            sendText(event.text)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Binds each suggested word string to tv_words in the item_words layout; onWordsLoaded creates
     * one per successful load.
     */
    inner class WordListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_words) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_words, item)
        }
    }
}
