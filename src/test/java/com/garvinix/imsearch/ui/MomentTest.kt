package com.garvinix.imsearch.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.garvinix.imsearch.ui.adapter.MomentAdapter
import com.garvinix.imsearch.ui.view.HomeBottomNavigator
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MomentTest {
    private lateinit var driver: AppDriver
    private val store get() = driver.backend.store()

    @Before
    fun start() {
        PrefsManager.clearAll()
        PrefsManager.allowProtocol = true
        driver = AppDriver()
    }

    private fun user(phone: String, gender: Int, name: String): JsonObject =
        store.userByPhone(phone).apply { addProperty("gender", gender); addProperty("username", name) }

    private fun signIn(user: JsonObject) {
        PrefsManager.sessionKey = store.login(user)["session_key"].asString
        UserEntity.instance = Gson().fromJson(user, UserEntity::class.java)
    }

    /** A moment the author posted earlier, as the server keeps it. */
    private fun posted(author: JsonObject, text: String, vararg images: String): Long {
        val id = store.nextObjId++
        store.moments.add(0, JsonObject().apply {
            addProperty("id", id)
            addProperty("user_id", author["id"].asString)
            addProperty("text", text)
            add("album", JsonArray().apply { images.forEach { add(JsonObject().apply { addProperty("url", it); addProperty("url_type", 0) }) } })
        })
        return id
    }

    private fun views(root: View = driver.current!!.window.decorView): Sequence<View> = sequence {
        if (root.isShown) yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun feed() = views().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is MomentAdapter }
    private fun feedTexts() = (feed()?.adapter as MomentAdapter?)?.data.orEmpty().map { it.text }

    private fun openMoments(me: JsonObject): HomeActivity {
        signIn(me)
        val home = driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity
        driver.tap("动态")
        return home
    }

    private fun tapMomentTab(title: String) = views().filterIsInstance<TextView>()
        .first { it.text == title && generateSequence(it.parent) { p -> p.parent }.none { p -> p is HomeBottomNavigator } }
        .performClick().also { driver.idle() }

    @Test
    fun feedPagesBannersOpenWebAndMineListsOwnMoments() {
        store.banners.add(JsonObject().apply { addProperty("img", ""); addProperty("target", "https://example.org/event"); addProperty("title", "活动") })
        val author = user("13500000001", 2, "小美")
        (1..22).forEach { posted(author, "动态 $it") }
        val me = user("13500000002", 1, "阿杰")
        posted(me, "我的第一条")
        openMoments(me)
        driver.waitFor("the recommended feed") { "动态 22" in feedTexts() }
        assertEquals(20, feedTexts().size)
        // a banner opens its target in WebActivity
        driver.waitFor("the banner") { views().any { it.contentDescription == "广告" } }
        (views().first { it.contentDescription == "广告" }.parent as View).performClick()
        val web = shadowOf(driver.app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://example.org/event", web.getStringExtra("url"))

        // scrolling to the end loads the next page
        feed()!!.scrollToPosition(feed()!!.adapter!!.itemCount - 1)
        driver.waitFor("the second page") { "动态 1" in feedTexts() }
        assertTrue(feedTexts().containsAll((1..22).map { "动态 $it" }))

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

    private fun click(item: View, id: Int) = item.findViewById<View>(id)!!.performClick().also { driver.idle(300) }

    @Test
    fun itemActionsLikeOpenProfileAndMediaAndOwnItemsListLikersAndDelete() {
        val me = user("13500000011", 1, "阿伟")
        val mine = posted(me, "周末爬山")
        val other = user("13500000012", 2, "小琳")
        store.momentLikes[mine] = mutableListOf(other["id"].asString)
        val theirs = posted(other, "海边日落", "https://example.org/sunset.jpg")
        val home = openMoments(me)
        driver.waitFor("the feed") { feedTexts().firstOrNull() == "海边日落" }

        click(firstItem(), R.id.likeNum)
        driver.waitFor("the like") { firstItem().findViewById<TextView>(R.id.likeNum)!!.text == "1" }
        assertEquals(listOf(me["id"].asString), store.momentLikes[theirs])
        click(firstItem(), R.id.avatar)
        assertEquals(UserHomeActivity::class.java.name, driver.nextScreen())
        click(firstItem(), R.id.fl_single_album)
        assertEquals(MomentDetailListActivity::class.java.name, driver.nextScreen())

        // on my own moments: who liked it, and delete after confirming
        tapMomentTab("我的")
        driver.waitFor("my moments") { feedTexts() == listOf("周末爬山") }
        click(firstItem(), R.id.fl_like_user)
        driver.next()
        driver.waitFor("the likers") { driver.find("小琳") != null }
        driver.current!!.finish()
        driver.current = home
        click(firstItem(), R.id.delete)
        driver.tap("确定")
        driver.waitFor("the deletion") { feedTexts().isEmpty() }
        assertTrue(store.moments.none { it["id"].asLong == mine })
    }
}
