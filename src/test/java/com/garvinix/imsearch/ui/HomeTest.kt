/*
 * Robolectric tests of Home's bottom tabs, its feeds and the dialogs Home opens at launch, all
 * driven through AppDriver and its fake backend. users() seeds men or women on the server, and
 * feed() opens one of HomeFragment's top tabs by index and returns the resumed UserListFragment
 * for that type. pageUntil() keeps scrolling a list to its end, which makes it load more pages,
 * until the test's condition holds and no page is still loading. The backend store holds users
 * from other tests too, so checks either look for this test's own names or page on until they
 * appear, and do not count on positions.
 */
package com.garvinix.imsearch.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.garvinix.imsearch.AppDriver
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.db.PrefsManager
import com.garvinix.imsearch.entity.UserEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import com.garvinix.imsearch.ui.dialog.VipRecommendDialog
import com.garvinix.imsearch.ui.dialog.TipsUserDialog
import com.garvinix.imsearch.ui.dialog.TipVipExpireDialog
import com.garvinix.imsearch.ui.dialog.TipVipCouponDialog
import com.garvinix.imsearch.ui.fragment.HomeFragment
import com.garvinix.imsearch.ui.fragment.UserListFragment
import com.garvinix.imsearch.viewmodel.LocationViewModel

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Replaced before each test in agreedBefore.
     */
    private lateinit var driver: AppDriver

    @Before
    fun agreedBefore() {
        driver = AppDriver()
        PrefsManager.getInstance().showMoment = true
        PrefsManager.getInstance().showedYoung = true
        PrefsManager.getInstance().openSignIn = false
    }

    /** A user the server knows and this device is signed in as; returns the server's record. */
    private fun home(): HomeActivity =
        (driver.launch(Intent(driver.app, HomeActivity::class.java)) as HomeActivity).also { driver.idle(600) }

    /** A touch on [text] within [root] reaches its clickable container, as on a screen. */
    private fun touch(root: View, text: String) {
        // Waits until a view under root contains [text], ignoring case, because lists and dialogs
        // fill in only after their data arrives.
        driver.waitFor("\"$text\"") { ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        val found = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        var view = found.first()
        // The click goes to the first clickable ancestor of the first match, as a real touch on
        // the row would.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        driver.idle()
    }

    /**
     * The bottom navigation carries the four tab labels.
     */
    private fun tab(home: HomeActivity, text: String) = touch(home.findViewById(R.id.nav_view)!!, text)

    /** The feed of [type] once Home's tab has made it. */
    private fun feed(home: HomeActivity, type: Int): UserListFragment {
        val homeFragment = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The type indexes this label array, so type 1 touches "附近" and type 4 touches "新人"; any
        // type outside 0..4 fails with an index error.
        touch(homeFragment.requireView(), arrayOf("推荐", "附近", "VIP", "女神", "新人")[type])
        lateinit var list: UserListFragment
        driver.waitFor("feed $type") {
            // Only a resumed list of the same type counts, so a fragment kept alive for another
            // tab is never returned.
            homeFragment.childFragmentManager.fragments.filterIsInstance<UserListFragment>()
                .firstOrNull { it.type == type && it.isResumed }?.also { list = it } != null
        }
        return list
    }

    /** Scrolls [list] to its end, page after page, until [found] holds. */
    private fun pageUntil(list: UserListFragment, what: String, found: () -> Boolean) = driver.waitFor(what) {
        // Scrolling to the last row is what triggers the adapter's load-more.
        list.recyclerView.scrollToPosition(list.adapter.itemCount - 1)
        // Waiting until the load is no longer Loading means that a page requested by the last
        // scroll has landed before the test reads the data.
        found() && list.adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.Loading
    }

    /** Users of the given sex and names, as the server holds them. */
    private fun users(phones: Long, gender: Int, names: List<String>): List<JsonObject> = names.mapIndexed { i, name ->
        driver.backend.store().userByPhone("${phones + i}").apply {
            addProperty("gender", gender)
            addProperty("username", name)
        }
    }

    @Test
    fun tabsSwitchRefreshOnReselectAndBackTwiceExits() {
        driver.signedIn("13600000001", 1, "阿杰")
        val home = home()
        val pager = home.findViewById<ViewPager2>(R.id.view_pager)!!
        // All four tab labels are on screen.
        assertTrue(listOf("首页", "动态", "消息", "我的").all { driver.find(it) != null })
        tab(home, "动态")
        assertEquals(1, pager.currentItem)
        tab(home, "消息")
        assertEquals(2, pager.currentItem)
        tab(home, "我的")
        assertEquals(3, pager.currentItem)

        var refreshes = 0
        // Counts the refresh broadcasts sent through the local broadcast manager.
        LocalBroadcastManager.getInstance(driver.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { refreshes++ }
        }, IntentFilter("com.garvinix.imsearch.HOME_LIST_REFRESH"))
        tab(home, "首页")
        assertEquals(0, pager.currentItem)
        // Coming back to the first tab from another tab does not refresh.
        assertEquals(0, refreshes)
        tab(home, "首页")
        // Touching the first tab again while it is shown sends one refresh.
        assertEquals(1, refreshes)

        home.onBackPressed()
        // The first back press only shows a toast and leaves Home open.
        assertEquals("双击退出", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun feedsPageByNextRefreshAndOpenAUser() {
        driver.signedIn("13600000002", 2, "小美")
        // "%02d" gives the names 附近的人01 to 附近的人25, more than one page.
        val names = (1..25).map { "附近的人%02d".format(it) }
        val ids = users(13610000001, 1, names).map { it["id"].asString }
        val list = feed(home(), 1)
        // A first page holds 20 users.
        driver.waitFor("the first page") { list.adapter.data.size == 20 }
        // the end of the list asks for the next page with the server's next URL
        pageUntil(list, "the next pages") { list.adapter.data.map { it.username }.containsAll(names) }
        // Paging must not repeat a user: the number of distinct ids equals the number of rows.
        assertEquals(list.adapter.data.size, list.adapter.data.map { it.id }.toSet().size)

        // pulled down at the top, it starts again from page 1
        list.recyclerView.scrollToPosition(0)
        driver.idle()
        list.refreshLayout.beginRefreshing()
        // A pull to refresh replaces the list with a new first page of 20.
        driver.waitFor("page 1 again") { list.adapter.data.size == 20 }

        // other tests' users may come first: the list pages on until this test's first user is in
        pageUntil(list, "the first user again") { list.adapter.data.any { it.username == names[0] } }
        // Only rows near the visible area are bound to views, so the list scrolls to the user
        // before the text is searched for.
        list.recyclerView.scrollToPosition(list.adapter.data.indexOfFirst { it.username == names[0] })
        touch(list.recyclerView, names[0])
        val next = shadowOf(driver.app).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, next.component!!.className)
        // The user's screen gets the id of the row that was touched.
        assertEquals(ids[0], next.getStringExtra("userId"))
    }

    @Test
    fun goddessTabListsTheWomenAndNearbyTheNearestFirst() {
        driver.signedIn("13600000013", 1, "阿南")
        // the phone is at 10°N 10°E; the farther woman is stored first
        LocationViewModel.latitude.value = 10.0
        LocationViewModel.longitude.value = 10.0
        users(13695000001, 2, listOf("远处的她", "近处的她")).forEachIndexed { i, user ->
            user.addProperty("latitude", if (i == 0) 10.5 else 10.01)
            user.addProperty("longitude", 10.0)
        }
        // A man is stored as well, so the women's tab must leave him out.
        users(13695000003, 1, listOf("隔壁的他"))
        val home = home()
        val women = feed(home, 3)
        pageUntil(women, "the women") { women.adapter.data.map { it.username }.containsAll(listOf("远处的她", "近处的她")) }
        // Every row of the women's tab has gender 2.
        assertTrue(women.adapter.data.all { it.gender == 2 })
        val nearby = feed(home, 1)
        driver.waitFor("the nearby users") { nearby.adapter.data.size >= 2 }
        // The nearby feed puts the nearer woman first, although she was stored second.
        assertEquals(listOf("近处的她" to "1.1km", "远处的她" to "55.6km"), nearby.adapter.data.take(2).map { it.username to it.distance })
    }

    @Test
    fun newUsersAskAManWithoutVipToBuyIt() {
        val me = driver.signedIn("13600000003", 1, "阿伟")
        users(13620000001, 1, listOf("新来的阿飞"))
        var list = feed(home(), 4)
        // A man without VIP gets the offer as soon as the new-users tab resumes.
        driver.waitFor("the VIP offer on resume") { list.childFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog }
        (list.childFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog).dismissNow()
        driver.waitFor("the new users") { list.adapter.data.any { it.username == "新来的阿飞" } }
        list.recyclerView.scrollToPosition(list.adapter.data.indexOfFirst { it.username == "新来的阿飞" })
        touch(list.recyclerView, "新来的阿飞")
        // Touching a new user brings the offer back instead of opening the user, and no screen
        // starts.
        assertTrue(list.childFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog)
        assertEquals(null, driver.nextScreen())

        // with VIP (set by the test) the new user opens
        me.addProperty("vip_level", 1)
        UserEntity.instance = Gson().fromJson(me, UserEntity::class.java)
        // A new Home makes a new feed that reads the updated user.
        list = feed(home(), 4)
        driver.waitFor("the new users") { list.adapter.data.any { it.username == "新来的阿飞" } }
        assertEquals(null, list.childFragmentManager.findFragmentByTag("recharge-dialog"))
        list.recyclerView.scrollToPosition(list.adapter.data.indexOfFirst { it.username == "新来的阿飞" })
        touch(list.recyclerView, "新来的阿飞")
        assertEquals(UserHomeActivity::class.java.name, driver.nextScreen())
    }

    /** Home again, polling misc/notify at once (the poll waits 3 s after the last answer). */
    private fun homeNow(): HomeActivity {
        // Zeroing it lets the first misc/notify poll run as soon as Home opens, instead of waiting
        // on a previous test's answer.
        XQuApplication.lastDialogTime = 0
        return home()
    }

    @Test
    fun sayHiBatchIsAnsweredFromItsDialogOrANewMansScreens() {
        val store = driver.backend.store()
        val her = driver.signedIn("13600000004", 2, "小雨")["id"].asString
        val ids = users(13630000001, 1, listOf("阿强", "阿东")).map { it["id"].asString }
        // The server holds a batch of men for her to greet, keyed by her id.
        store.sayHiBatches[her] = ids.toMutableList()
        homeNow()
        // The dialog lists the batch's names.
        driver.waitFor("the say-hi dialog") { driver.find("阿东") != null }
        driver.tap("一键打招呼")
        // The greetings reach the server for the whole batch, in its order, and the batch is then
        // removed.
        driver.waitFor("the greetings") { store.sayHis[her] == ids }
        assertFalse(store.sayHiBatches.containsKey(her))

        // a new man first picks what he is here for
        val him = driver.signedIn("13600000005", 1, "阿伟")["id"].asString
        // isNewMan makes Home send him to the purpose screen before anything else.
        PrefsManager.getInstance().isNewMan = true
        store.sayHiBatches[him] = ids.toMutableList()
        homeNow()
        var purpose: Intent? = null
        driver.waitFor("the purpose screen") {
            // Other started activities are skipped until the purpose screen turns up.
            purpose = shadowOf(driver.app).nextStartedActivity?.takeIf { it.component!!.className == SplashNewManActivity::class.java.name }
            purpose != null
        }
        // Robolectric only records the start, so the test launches the recorded intent itself.
        driver.launch(purpose!!)
        driver.tap("下一步")
        // Next without a choice only shows a toast.
        assertEquals("请选择您的交友目的", (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
        driver.tap("交朋友")
        driver.tap("下一步")
        // With a choice made, Next clears isNewMan and opens the result screen, where the batch
        // can be greeted.
        assertFalse(PrefsManager.getInstance().isNewMan)
        assertEquals(SplashNewManResultActivity::class.java.name, driver.next()!!.javaClass.name)
        driver.tap("一键打招呼")
        driver.waitFor("his greetings") { store.sayHis[him] == ids }
    }

    @Test
    fun tipNoticesShowByTypeAndAreConfirmedOnClose() {
        val store = driver.backend.store()
        val me = driver.signedIn("13600000006", 1, "阿海")["id"].asString
        // Seconds since the epoch, one hour ahead, so the two timed notices start their countdown
        // at 00 hours 59 minutes.
        val inAnHour = System.currentTimeMillis() / 1000 + 3600
        fun notice(id: String, type: String, button: String, buttonType: String) = JsonObject().apply {
            addProperty("id", id)
            addProperty("notification_type", type)
            addProperty("title", "VIP特惠")
            add("parameters", Gson().toJsonTree(mapOf("expire_at" to inAnHour, "discount" to "30元", "coupon_name" to "VIP优惠券")))
            add("buttons", Gson().toJsonTree(listOf(mapOf("text" to button, "type" to buttonType, "action_url" to "app://vip"))))
        }
        // Three notices of the types NORMAL, VIP_EXPIRE and VIP_COUPON, with one button each, the
        // last of type ok.
        store.notices[me] = mutableListOf(notice("$me-1", "NORMAL", "知道了", "cancel"),
            notice("$me-2", "VIP_EXPIRE", "以后再说", "cancel"), notice("$me-3", "VIP_COUPON", "立即使用", "ok"))
        val dialogs = listOf(TipsUserDialog::class.java, TipVipExpireDialog::class.java, TipVipCouponDialog::class.java)
        for ((i, dialog) in dialogs.withIndex()) {
            // Each launch shows the oldest notice still on the server, with the dialog class
            // listed at the same index.
            val home = homeNow()
            driver.waitFor(dialog.simpleName) { home.supportFragmentManager.fragments.any { dialog.isInstance(it) } }
            // Only the VIP notices, at i > 0, show a countdown.
            if (i > 0) driver.waitFor("the countdown") { driver.texts().any { it.startsWith("00 小时 59 分") } }
            // Taps the button of the notice now shown, which is always the first one left on the
            // server.
            driver.tap(store.notices[me]!![0]["buttons"].asJsonArray[0].asJsonObject["text"].asString)
            // Closing confirms the notice, and the server drops it, leaving 2, 1, then 0 notices.
            driver.waitFor("the confirmation") { store.notices[me]!!.size == 2 - i }
        }
        // the coupon's button opens its link
        assertEquals("app://vip", shadowOf(driver.app).nextStartedActivity.getStringExtra("action_url"))
    }

    @Test
    fun dailySignInOpensOnceADayAndCreditsTheReward() {
        val me = driver.signedIn("13600000007", 2, "小青")
        PrefsManager.getInstance().openSignIn = true
        // A sign-in yesterday gives a streak of 1 before today's.
        driver.backend.store().signIns[me["id"].asString] = mutableListOf(LocalDate.now().minusDays(1).toString())
        home()
        driver.waitFor("the sign-in dialog") { driver.find("立即签到") != null }
        assertTrue(driver.texts().contains("已连续打卡 1 天"))
        driver.tap("立即签到")
        driver.waitFor("the reward") { driver.find("+ 20") != null }
        // The reward of 20 diamonds is credited to the server record.
        assertEquals(20, me["diamond"].asInt)
        touch(driver.find("签到成功")!!.rootView, "知道了")

        // today it stays shut; its entry shows today signed in
        val home = home()
        // On a second Home the same day the dialog does not open by itself.
        assertEquals(null, driver.find("立即签到"))
        home.findViewById<View>(R.id.fl_sign_in)!!.performClick()
        driver.waitFor("today signed in") { driver.find("今日已签到") != null }
        // Today's sign-in raised the streak from 1 to 2.
        assertTrue(driver.texts().contains("已连续打卡 2 天"))
    }
}
