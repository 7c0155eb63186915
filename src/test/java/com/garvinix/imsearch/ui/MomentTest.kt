/*
 * Drives the moments screens end to end under Robolectric. Each test seeds the AppDriver's
 * in-process backend store with users, moments, comments and likes, signs a user in by setting a
 * session key and UserEntity directly, then launches HomeActivity or the full-screen pager and
 * taps views found by walking the view tree. Assertions read both the UI (adapter data, shown
 * views, toasts, started activities) and what the app wrote back into the store. Taps are spaced
 * with settle() because clicks are debounced, and waitFor polls until asynchronous loads land.
 * Every pager opened is kept so @After can take it off the event bus before the next test.
 */
package com.garvinix.imsearch.ui

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.entity.CommentEntity
import com.garvinix.imsearch.entity.ReplyEntity
import com.garvinix.imsearch.ui.adapter.MomentAdapter
import com.garvinix.imsearch.ui.adapter.PhotoUploadAdapter
import com.garvinix.imsearch.ui.adapter.comment.CommentAdapter
import com.garvinix.imsearch.ui.fragment.MomentFragment
import com.garvinix.imsearch.viewmodel.LocationViewModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MomentTest {
    private lateinit var driver: AppDriver
    /**
     * A getter, so each access reads the backend of the driver made for the test now running.
     */
    private val store get() = driver.backend.store()

    @Before
    fun start() {
        // A new driver per test, so no screen or store from an earlier test is reused through this
        // field.
        driver = AppDriver()
    }

    /**
     * openPager adds each pager it opens here, and leave() walks this list.
     */
    private val pagers = mutableListOf<MomentDetailListActivity>()

    /** Pagers of earlier tests stay alive in this JVM: they leave the event bus as their destruction would; the next test starts afresh. */
    @After
    fun leave() {
        pagers.forEach { com.hwangjr.rxbus.RxBus.get().unregister(it) }
        driver.forgetLocation()
    }

    /** Lets the 200 ms click debounce pass on the main looper's clock before the next tap. */
    private fun settle() {
        // 250 ms is 50 ms past the debounce window; driver.idle() then runs whatever the advanced
        // clock released.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
        driver.idle()
    }

    /**
     * Looks the user up in the store by phone and overwrites gender and username on that object
     * before returning it, so callers can keep adding properties such as latitude or cert_level.
     */
    private fun user(phone: String, gender: Int, name: String): JsonObject =
        store.userByPhone(phone).apply { addProperty("gender", gender); addProperty("username", name) }

    /**
     * The session key comes from a login at the store, and UserEntity.instance is built from the
     * same JSON with Gson, so the app starts signed in without passing through any login screen.
     */
    private fun signIn(user: JsonObject) {
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
    }

    /** A moment the author posted earlier, as the server keeps it. */
    private fun posted(author: JsonObject, text: String, vararg images: String): Long {
        // Post-increment: the moment takes the current counter value and the store's counter moves
        // on by one.
        val id = store.nextObjId++
        store.moments.add(0, JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", author["id"].asString)
            addProperty("text", text)
            // Each image URL becomes one album entry of url_type 0; postedVideo appends a url_type
            // 3 entry instead.
            add("album", JsonArray().apply { images.forEach { add(JsonObject().apply { addProperty("url", it); addProperty("url_type", 0) }) } })
        })
        return id
    }

    /**
     * Depth-first, parent before children. With all = false only views whose isShown is true are
     * yielded, though hidden branches are still walked; all = true also yields hidden views, which
     * lets a test grab a button before it appears.
     */
    private fun views(root: View = driver.current!!.window.decorView, all: Boolean = false): Sequence<View> = sequence {
        if (all || root.isShown) yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i), all))
    }

    /**
     * Null until a shown RecyclerView with a MomentAdapter exists.
     */
    private fun feed() = views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is MomentAdapter }
    /**
     * Empty rather than failing when no feed is shown, so waitFor predicates can poll before the
     * feed is built.
     */
    private fun feedTexts() = (feed()?.adapter as MomentAdapter?)?.data.orEmpty().map { it.text }

    /**
     * Signs in, starts Home and taps the tab labelled "动态".
     */
    private fun openMoments(me: JsonObject): HomeActivity {
        signIn(me)
        val home = driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity
        driver.tap("动态")
        return home
    }

    /**
     * Settles first, then searches only the views of the MomentFragment that is visible, so a
     * TextView with the same title elsewhere on Home is not the one clicked; idles after the click
     * so the new list can load.
     */
    private fun tapMomentTab(title: String) = settle().let { (driver.current as HomeActivity).supportFragmentManager.fragments }
        .first { it is MomentFragment && it.isVisible }.let { views(it.requireView()) }.filterIsInstance<TextView>()
        .first { it.text == title }.performClick().also { driver.idle() }

    /**
     * Seeds 25 moments in all (two located users, 22 by one author, one of the signed-in user's),
     * fixes the phone's GPS and checks the recommended feed's paging, the banner, the nearby order
     * and the own-moments tab.
     */
    @Test
    fun feedPagesBannersOpenWebNearbyListsTheNearestFirstAndMineListsOwnMoments() {
        store.banners.add(JsonObject().apply { addProperty("img", ""); addProperty("target", "https://example.org/event"); addProperty("title", "活动") })
        // Relative to the fix at 45.0° N, this author is 0.5° of latitude away (about 55 km) and
        // the next one 0.01° (about 1 km), which sets the order expected on the nearby tab.
        posted(user("13500000004", 2, "小远").apply { addProperty("latitude", 45.5); addProperty("longitude", 90.0) }, "远一点的动态")
        posted(user("13500000003", 2, "小近").apply { addProperty("latitude", 45.01); addProperty("longitude", 90.0) }, "附近的动态")
        val author = user("13500000001", 2, "小美")
        (1..22).forEach { posted(author, "动态 $it") }
        val me = user("13500000002", 1, "阿杰")
        // Posted last, so it sits first in store.moments.
        posted(me, "我的第一条")
        // the phone may locate itself, and GPS finds it at 45°N 90°E
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        // The LocationManager is shadowed so a GPS fix can be injected.
        val gps = driver.app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        signIn(me)
        driver.launch(Intent(driver.app, HomeActivity::class.java))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.0; longitude = 90.0; time = System.currentTimeMillis() }
        // The fix is sent again on every poll, so it also reaches a listener that registers some
        // time after launch.
        driver.waitFor("the location") { shadowOf(gps).simulateLocation(fix); LocationViewModel.latitude.value == 45.0 }
        driver.tap("动态")
        driver.waitFor("the recommended feed") { "动态 22" in feedTexts() }
        // With 25 moments seeded, the first page is expected to hold exactly 20.
        assertEquals(20, feedTexts().size)
        // a banner opens its target in WebActivity
        driver.waitFor("the banner") { views().any { it.contentDescription == "广告" } }
        (views().first { it.contentDescription == "广告" }.parent as View).performClick()
        // nextStartedActivity returns the intent the banner click started; Robolectric records it
        // without creating the activity.
        val web = shadowOf(driver.app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/event", web.getStringExtra("url"))

        // scrolling to the end loads the next page
        feed()!!.scrollToPosition(feed()!!.adapter!!.itemCount - 1)
        // "动态 1" is the oldest of the author's posts and is expected only once the second page has
        // loaded.
        driver.waitFor("the second page") { "动态 1" in feedTexts() }
        assertTrue(feedTexts().containsAll((1..22).map { "动态 $it" }))

        // The nearby list is expected sorted by distance from the fix.
        tapMomentTab("附近")
        // nearest first, from where the phone is (mine, posted here, at 0 m)
        driver.waitFor("the nearby feed") { feedTexts().take(3) == listOf("我的第一条", "附近的动态", "远一点的动态") }
        tapMomentTab("我的")
        driver.waitFor("my moments") { feedTexts() == listOf("我的第一条") }
    }

    /** The item view of the feed's first moment. */
    private fun firstItem(): View {
        val feed = feed()!!
        feed.scrollToPosition(0)
        driver.idle()
        return feed.findViewHolderForAdapterPosition((feed.adapter as MomentAdapter).headerLayoutCount)!!.itemView
    }

    /**
     * Settles after the click so the next tap falls outside the debounce window.
     */
    private fun click(item: View, id: Int) = item.findViewById<View>(id)!!.performClick().also { settle() }

    /**
     * Covers actions on another user's moment (like, avatar, chat, media) and on the user's own
     * moment (likers list, delete).
     */
    @Test
    fun itemActionsLikeChatThroughTheGateOpenProfileAndMediaAndOwnItemsListLikersAndDelete() {
        val me = user("13500000011", 1, "阿伟")
        val mine = posted(me, "周末爬山")
        val other = user("13500000012", 2, "小琳")
        // The other user has already liked the signed-in user's moment, so the likers screen later
        // has a name to list.
        store.momentLikes[mine] = mutableListOf(other["id"].asString)
        // Posted after the signed-in user's moment, so it heads the feed.
        val theirs = posted(other, "海边日落", "https://example.org/sunset.jpg")
        val home = openMoments(me)
        driver.waitFor("the feed") { feedTexts().firstOrNull() == "海边日落" }

        click(firstItem(), R.id.likeNum)
        driver.waitFor("the like") { firstItem().findViewById<TextView>(R.id.likeNum)!!.text == "1" }
        // The like is checked in the store: exactly one liker, the signed-in user.
        assertEquals(listOf(me["id"].asString), store.momentLikes[theirs])
        click(firstItem(), R.id.avatar)
        assertEquals(UserHomeActivity::class.java.name, driver.nextScreen())
        // chat: a man without VIP who has not talked with her is offered the unlock; once they talk, it opens
        click(firstItem(), R.id.btn_chat)
        // The chat gate shows a dialog tagged "unlock-chat" instead of starting any activity.
        driver.waitFor("the unlock offer") { home.supportFragmentManager.findFragmentByTag("unlock-chat") != null }
        assertEquals(null, driver.nextScreen())
        (home.supportFragmentManager.findFragmentByTag("unlock-chat") as androidx.fragment.app.DialogFragment).dismiss()
        // Recording a talk between the two users in the store is what lets the second chat tap
        // through the gate.
        store.talks[me["id"].asString] = mutableListOf(other["id"].asString)
        click(firstItem(), R.id.btn_chat)
        // The conversation starts asynchronously, so the test waits until an activity start is
        // recorded.
        driver.waitFor("the conversation") { shadowOf(driver.app).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, driver.nextScreen())
        click(firstItem(), R.id.fl_single_album)
        assertEquals(MomentDetailListActivity::class.java.name, driver.nextScreen())

        // on my own moments: who liked it, and delete after confirming
        tapMomentTab("我的")
        driver.waitFor("my moments") { feedTexts() == listOf("周末爬山") }
        click(firstItem(), R.id.fl_like_user)
        // Moves the driver onto the likers screen just started.
        driver.next()
        driver.waitFor("the likers") { driver.find("小琳") != null }
        driver.current!!.finish()
        // Set back by hand after the likers screen finishes, so later lookups search Home again.
        driver.current = home
        click(firstItem(), R.id.delete)
        // The delete waits for the confirmation button "确定".
        driver.tap("确定")
        driver.waitFor("the deletion") { feedTexts().isEmpty() }
        // The deletion is checked in the store as well as in the feed.
        assertTrue(store.moments.none { it["id"].asLong == mine })
    }

    /**
     * Walks every window root WindowManagerGlobal holds, not only the activity's decor view, so
     * views in dialogs and bottom sheets (the comment input) are found.
     */
    private fun inWindows(all: Boolean = false): Sequence<View> = WindowManagerGlobal.getInstance().windowViews.asSequence().flatMap { views(it, all) }

    /** Opens the full-screen pager from the media of the feed's first moment. */
    private fun openPager(me: JsonObject, text: String): MomentDetailListActivity {
        openMoments(me)
        driver.waitFor("the feed") { feedTexts().firstOrNull() == text }
        click(firstItem(), R.id.fl_single_album)
        return (driver.next() as MomentDetailListActivity).also { pagers += it }
    }

    /**
     * Eleven top-level comments are seeded; after one is added the header is expected to read 12
     * while the list shows only the first ten, newest first.
     */
    @Test
    fun commentsAreAddedWithTextAndListedTenAtATime() {
        val me = user("13500000021", 1, "阿强")
        val other = user("13500000022", 2, "小雪")
        val moment = posted(other, "湖边散步", "https://example.org/lake.jpg")
        (1..11).forEach {
            store.comments += JsonObject().apply {
                // parent_id 0 marks a top-level comment on the moment given by target_id.
                addProperty("id", store.nextObjId++); addProperty("target_id", moment); addProperty("parent_id", 0)
                addProperty("user_id", other["id"].asString); addProperty("content", "评论 $it"); addProperty("created_on", "2026-01-01 10:00:00")
            }
        }
        openPager(me, "湖边散步")
        driver.tap("说点什么...")
        // Fetched with all = true because the send button stays hidden until there is something to
        // send.
        val send = inWindows(all = true).first { it.id == R.id.btn_send }
        // no text and no image: nothing to send
        assertFalse(send.isShown)
        inWindows().filterIsInstance<EditText>().first { it.id == R.id.et_comment }.setText("好美的湖")
        assertTrue(send.isShown)
        settle()
        send.performClick()
        driver.waitFor("the comment") { store.comments.any { it["content"].asString == "好美的湖" } }
        // The store appends comments, so the one just sent is last.
        val mine = store.comments.last()
        assertEquals(moment, mine["target_id"].asLong)
        assertEquals(me["id"].asString, mine["user_id"].asString)

        settle()
        // Settled first so this tap is not swallowed by the debounce.
        inWindows().first { it.id == R.id.ll_comment_user }.performClick()
        driver.waitFor("the comments") { driver.find("12条评论") != null }
        val list = inWindows().filterIsInstance<RecyclerView>().first { it.adapter is CommentAdapter }.adapter as CommentAdapter
        assertEquals(10, list.data.filterIsInstance<CommentEntity>().size)
        assertEquals("好美的湖", (list.data[0] as CommentEntity).content)
    }

    /** Answers the gallery the app opened, as a user picking [file] there would. */
    private fun pick(file: java.io.File) {
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, driver.nextScreen())
        val media = com.luck.picture.lib.entity.LocalMedia.create().apply { realPath = file.path; mimeType = "image/png" }
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        settle()
    }

    /**
     * Checks an image-only comment and paging of replies ten at a time, then folding them away.
     */
    @Test
    fun aCommentCanBeOneImageAloneAndRepliesOpenTenAtATime() {
        val me = user("13500000021", 1, "阿强")
        val other = user("13500000024", 2, "小溪")
        val moment = posted(other, "湖心小岛", "https://example.org/island.jpg")
        // the app offers the replies of comment 10 (CommentEntity.childNode)
        store.nextObjId = maxOf(store.nextObjId, 11)
        // parent 0 builds a top-level comment; any other parent builds a reply that also names
        // reply_to_user_id.
        fun comment(id: Long, parent: Long, from: JsonObject, text: String) = JsonObject().apply {
            addProperty("id", id); addProperty("target_id", moment); addProperty("parent_id", parent)
            addProperty("user_id", from["id"].asString); addProperty("content", text); addProperty("created_on", "2026-01-01 10:00:00")
            if (parent != 0L) addProperty("reply_to_user_id", other["id"].asString)
        }
        store.comments += comment(10, 0, other, "有人去过吗")
        (1..11).forEach { store.comments += comment(store.nextObjId++, 10, me, "回复 $it") }
        openPager(me, "湖心小岛")

        driver.tap("说点什么...")
        val send = inWindows(all = true).first { it.id == R.id.btn_send }
        // A three-byte file in the app's cache directory serves as the picked image.
        val photo = java.io.File(driver.app.cacheDir, "comment.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        settle()
        // The image button opens the gallery, which pick() then answers.
        inWindows().first { it.id == R.id.btn_send_img }.performClick()
        pick(photo)
        assertTrue(send.isShown)
        // taking the image away again leaves nothing to send
        inWindows().first { it.id == R.id.iv_delete_img }.performClick()
        assertFalse(send.isShown)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700))
        inWindows().first { it.id == R.id.btn_send_img }.performClick()
        pick(photo)
        send.performClick()
        // The store records the image under media_url as the local path that was picked.
        driver.waitFor("the comment") { store.comments.any { it["media_url"]?.asString == photo.path } }
        // An image-only comment is stored with empty content.
        assertEquals("", store.comments.last()["content"].asString)

        settle()
        inWindows().first { it.id == R.id.ll_comment_user }.performClick()
        // The count expected is 2: comment 10 and the new image comment, with none of the eleven
        // replies counted.
        driver.waitFor("the comments") { driver.find("2条评论") != null }
        val list = inWindows().filterIsInstance<RecyclerView>().first { it.adapter is CommentAdapter }
        val adapter = list.adapter as CommentAdapter
        // Newest first, so the image comment is at index 0.
        assertEquals(photo.path, (adapter.data[0] as CommentEntity).media_url)
        // Brings the footer of comment 10's replies into layout so it can be found.
        list.scrollToPosition(2)
        driver.waitFor("the replies' footer") { driver.find("展开1条回复") != null }
        inWindows().first { it.id == R.id.more_layoutOpen }.performClick()
        // The first open loads ten replies, oldest first.
        driver.waitFor("the replies") { adapter.data.filterIsInstance<ReplyEntity>().size == 10 }
        assertEquals("回复 1", adapter.data.filterIsInstance<ReplyEntity>()[0].content)
        list.scrollToPosition(adapter.itemCount - 1)
        driver.waitFor("the footer's two ends") { driver.find("展开更多回复") != null && driver.find("收起") != null }
        // the next tap brings the eleventh, not the first ten again
        inWindows().first { it.id == R.id.more_layoutOpen }.performClick()
        // The second open adds only the eleventh, giving 11 in all.
        driver.waitFor("the last reply") { adapter.data.filterIsInstance<ReplyEntity>().size == 11 }
        assertEquals("回复 11", adapter.data.filterIsInstance<ReplyEntity>().last().content)
        list.scrollToPosition(adapter.itemCount - 1)
        driver.waitFor("the footer's end") { driver.find("收起") != null }
        settle()
        inWindows().first { it.id == R.id.more_layoutClose }.performClick()
        // Folding removes every ReplyEntity from the adapter's data.
        driver.waitFor("the replies to fold") { adapter.data.none { it is ReplyEntity } }
    }

    @Test
    fun reportingAMomentSendsFeedbackOfTypeTwo() {
        val me = user("13500000031", 2, "小雨")
        val other = user("13500000032", 1, "阿飞")
        val moment = posted(other, "广告内容", "https://example.org/ad.jpg")
        val pager = openPager(me, "广告内容")
        assertEquals(R.id.bottom_layout, pager.binding.bottomLayout.id)
        pager.findViewById<View>(R.id.btn_action)!!.performClick()
        settle()
        driver.tap("举报")
        // obj_id is compared as a string against the moment id.
        driver.waitFor("the report") { store.feedbacks.any { it["obj_id"].asString == moment.toString() } }
        val report = store.feedbacks.last()
        assertEquals("2", report["report_type"].asString)
        assertEquals(me["id"].asString, report["from_user_id"].asString)
        // The thanks arrive as a toast whose view is a TextView.
        driver.waitFor("the thanks") { (ShadowToast.getLatestToast()?.view as? TextView)?.text == "已收到您的举报，我们将尽快处理。" }
    }


    /**
     * HangzhouGeocoder is registered as a shadow for this test only.
     */
    @Test
    @Config(shadows = [HangzhouGeocoder::class])
    fun postingAPhotoWithMusicUploadsItAndTheFeedShowsIt() {
        // cert_level 2 on a woman, unlike the certification check further down, lets her post.
        val me = user("13500000041", 2, "小青").apply { addProperty("cert_level", 2) }
        // the phone may locate itself, and GPS finds it in Hangzhou
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = driver.app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val home = openMoments(me)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.15; time = System.currentTimeMillis() }
        // The fix is sent again on every poll until the city name appears in
        // LocationViewModel.trackCity.
        driver.waitFor("the city") { shadowOf(gps).simulateLocation(fix); LocationViewModel.trackCity.value?.cityName == "杭州市" }
        driver.waitFor("the feed") { feed() != null }
        views().first { it.id == R.id.btn_post }.performClick()
        driver.idle()
        // The post button's start is only recorded, so its intent is launched through the driver
        // to get the real PostMomentActivity.
        val start = shadowOf(driver.app).nextStartedActivity
        val post = driver.launch(start) as PostMomentActivity
        // The post screen shows the located city before anything is typed.
        assertEquals("杭州市", post.findViewById<TextView>(R.id.empty_text)!!.text.toString())
        driver.tap("发布")
        // With no text and no media, publishing is refused with a toast.
        assertEquals("内容不能为空或至少需上传一个视频", driver.toast())

        post.findViewById<View>(R.id.history_layout)!!.performClick()
        val photo = driver.picture("moment.png")
        (post.findViewById<RecyclerView>(R.id.result_list)!!.adapter as PhotoUploadAdapter).onImagesPicked(listOf(photo.path))
        settle()
        post.findViewById<View>(R.id.fl_select_music)!!.performClick()
        driver.waitFor("the music") { driver.find("晚风") != null }
        (driver.find("晚风")!!.parent as View).performClick()
        settle()
        driver.tap("确定")
        post.findViewById<EditText>(R.id.edittext)!!.setText("春天来了")
        settle()
        driver.tap("发布")
        // A successful post finishes the screen.
        driver.waitFor("the post") { post.isFinishing }
        assertEquals("发布成功", driver.toast())
        val moment = store.moments.first()
        assertEquals("春天来了", moment["text"].asString)
        assertEquals(me["id"].asString, moment["user_id"].asString)
        // The chosen track is expected to be the store's second music entry.
        assertEquals(store.music[1]["url"].asString, moment["bgm_url"].asString)
        assertEquals("杭州市", moment["loc_desc"].asString)
        val url = moment["album"].asJsonArray[0].asJsonObject["url"].asString
        // The album URL must serve the uploaded bytes: the same length as the local file.
        assertEquals(photo.length().toInt(), java.net.URL(url).readBytes().size)

        // back on Home the feed reloads and shows it
        shadowOf(home).receiveResult(start, shadowOf(post).resultCode, shadowOf(post).resultIntent ?: Intent())
        // Points the driver back at Home before waiting on its feed.
        driver.current = home
        driver.waitFor("the new moment") { feedTexts().firstOrNull() == "春天来了" }
    }

    @Test
    fun postingNeedsVipForMenAndCertificationForWomen() {
        // (the man is the pager test's: HomeTest's nearby list finds its users only while few men come before them)
        for ((phone, gender, dialog) in listOf(Triple("13500000061", 1, "recharge-dialog"), Triple("13500000052", 2, "cert-dialog"))) {
            signIn(user(phone, gender, "用户$phone"))
            val moments = driver.launch(Intent(driver.app, MomentActivity::class.java))
            settle()
            driver.tap("发布")
            val post = driver.launch(shadowOf(driver.app).nextStartedActivity) as PostMomentActivity
            post.findViewById<EditText>(R.id.edittext)!!.setText("你好")
            settle()
            driver.tap("发布")
            assertTrue(post.supportFragmentManager.findFragmentByTag(dialog) != null)
            assertFalse(post.isFinishing)
            assertTrue(store.moments.none { it["text"].asString == "你好" })
            // Both screens are finished so the next round starts from a fresh MomentActivity.
            post.finish()
            moments.finish()
        }
    }

    /**
     * Sends one MotionEvent per action at (10, 10) with the current uptime; 0 and 1 are
     * ACTION_DOWN and ACTION_UP.
     */
    private fun touch(view: View, vararg actions: Int) = actions.forEach {
        val time = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, 10f, 10f, 0))
    }

    /** A moment of [author] whose one medium is the video at [url]. */
    private fun postedVideo(author: JsonObject, text: String, url: String): Long = posted(author, text).also {
        store.moments[0].getAsJsonArray("album").add(JsonObject().apply { addProperty("url", url); addProperty("url_type", 3) })
    }

    @Test
    fun pagerPlaysPausesMutesLikesByDoubleTapAndStaysUsableWhenAVideoFails() {
        val me = user("13500000061", 1, "阿东")
        val other = user("13500000062", 2, "小晴")
        // no video codec runs here; media3 plays what it can decode (the backend's tone), and a missing file fails
        val broken = postedVideo(other, "断网视频", driver.backend.url() + "/files/none.mp4")
        val video = postedVideo(other, "街头表演", store.music[0]["url"].asString)
        val pager = openPager(me, "街头表演")
        val page = pager.findViewById<RecyclerView>(R.id.content_list)!!
        val item = page.findViewHolderForAdapterPosition(0)!!.itemView
        // Read again on every call, so after paging it gives whatever player the adapter holds
        // then.
        val player = { pager.adapter!!.playerView!!.player as androidx.media3.exoplayer.ExoPlayer }
        driver.waitFor("the video to play") { player().isPlaying }
        // a single tap pauses, the next one plays on
        val likeView = item.findViewById<View>(R.id.likeview)!!
        // Each single tap is followed by 350 ms of idling so it counts on its own; the double tap
        // below leaves only 100 ms between taps.
        val tapped = { touch(likeView, 0, 1); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(350)) }
        tapped()
        assertFalse(player().playWhenReady)
        assertTrue(item.findViewById<View>(R.id.iv_play)!!.isShown)
        tapped()
        assertTrue(player().playWhenReady)
        assertFalse(item.findViewById<View>(R.id.iv_play)!!.isShown)
        // mute and back
        val mute = item.findViewById<View>(R.id.arrow_image)!!
        mute.performClick()
        // Mute sets the volume to 0, and unmute sets it back to 1.
        assertEquals(0f, player().volume)
        mute.performClick()
        assertEquals(1f, player().volume)
        // a double tap likes
        touch(likeView, 0, 1)
        driver.idle(100)
        touch(likeView, 0, 1)
        // The double tap must leave exactly one liker, the signed-in user.
        driver.waitFor("the like") { store.momentLikes[video] == listOf(me["id"].asString) }

        // paging on to a video that fails: the screen stays, and its menu acts on that moment
        page.smoothScrollToPosition(1)
        driver.waitFor("the next page") { pager.visiblePosition == 1 }
        driver.waitFor("the failure") { player().playerError != null }
        pager.findViewById<View>(R.id.btn_action)!!.performClick()
        settle()
        driver.tap("举报")
        driver.waitFor("the report") { store.feedbacks.any { it["obj_id"].asString == broken.toString() } }
        // After the failure, the report still targets the broken moment and the pager stays open.
        assertFalse(pager.isFinishing)
    }
}
