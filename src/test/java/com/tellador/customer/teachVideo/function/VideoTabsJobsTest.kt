/*
 * Tests the main screen's video tabs against an API server started for each test instance. The
 * helpers pump the main looper in real time (idle), gather visible texts (texts), walk nested
 * fragments (all, shown) and sign a new user into the store (signIn). Each test seeds api.store
 * under its lock, opens NewIndexActivity, moves the pager or taps tab buttons, and asserts on
 * adapters, views and the records the store kept. Tests that add rows for paging remove them in
 * finally. signIn has to run before openMain for the screens to load as that user.
 */
package com.tellador.customer.teachVideo.function

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tellador.customer.R
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.ShopScreens
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.VideoScreens.waitFor
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.teachVideo.newwork.FamousTeacherVideoListByCourseTypeFragment
import com.tellador.customer.teachVideo.newwork.SelectFamousTeacherVideoListFragment
import com.tellador.customer.teachVideo.newwork.SelectOnlineVideoListFragment
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import standin.api.StandInApi

/** The main screen's video tabs, opened from the tab bar against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoTabsJobsTest {
    /**
     * Started in the field initializer, so each test gets its own server and store.
     */
    private val api = StandInApi.start()

    /**
     * Alternates a real 20 ms sleep with advancing the main looper 20 ms, so network threads and
     * posted main-thread work both move on. The default 1500 ms gives at most about 75 rounds.
     */
    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
    }

    /**
     * A view that is not VISIBLE drops its whole subtree. Texts come depth-first in child order.
     */
    private fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The fragment first, then every descendant through child fragment managers, depth-first.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    /**
     * Makes a new store user and saves the store's token in PersistKeys. It returns the user id
     * that tests use in store keys such as me:videoId.
     */
    private fun signIn(tel: String): Int = synchronized(api.store) {
        val user = api.store.newUser(tel)
        PersistKeys.token = api.store.signIn(user).get("token").asString
        user.get("id").asInt
    }

    /**
     * Returns the controller so a test can drive the activity's lifecycle. The longer idle lets
     * the tabs' first requests finish.
     */
    private fun startMain() = Robolectric.buildActivity(NewIndexActivity::class.java).setup().also { idle(3000) }

    private fun openMain(): NewIndexActivity = startMain().get()

    /** The teaching tab's private classroom, opened, and its list of the given httpType. */
    private fun NewIndexActivity.privateClassList(httpType: Int): CustomLessonVideoListFragment {
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false); idle()
        ShopScreens.tap(findViewById<View>(R.id.privateClassroomBtn)); idle()
        return shown<CustomLessonVideoListFragment>().single { it.requireArguments().getInt("httpType") == httpType }
    }

    /**
     * Only visible fragments count, searched through every nested child manager.
     */
    private inline fun <reified T : Fragment> NewIndexActivity.shown(): List<T> =
        supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<T>().filter { it.isVisible }

    @Test
    fun teachingTabShowsOnlineCoursesThenFamousTeachersAndCustomLessons() {
        PersistKeys.token = "" // a new user, signed out
        val controller = startMain()
        val main = controller.get()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false); idle()
        val online = texts(main.shown<CourseTopPlayVideoListFragment>().single().view)
        assertTrue(online.toString(), online.contains("小学"))
        val lessons = main.shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<RecyclerView>(R.id.lessonListRv)
        // The first laid-out row of the online-course list must show 古诗朗读.
        assertEquals("古诗朗读", lessons.getChildAt(0).findViewById<TextView>(R.id.lessonNameTv).text.toString())
        ShopScreens.tap(main.findViewById<View>(R.id.famousTeacherBtn)); idle()
        assertEquals(1, main.shown<FamousTeacherVideoListByCourseTypeFragment>().size)
        assertTrue(main.shown<SelectOnlineVideoListFragment>().isEmpty())
        ShopScreens.tap(main.findViewById<View>(R.id.privateClassroomBtn)); idle()
        // The private classroom shows three lists at once, and the famous-teacher list is hidden.
        assertEquals(3, main.shown<CustomLessonVideoListFragment>().size)
        assertTrue(main.shown<SelectFamousTeacherVideoListFragment>().isEmpty())
        // signed out, 喜欢 and 朋友 open the sign-in screen; the user comes back from it
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Runs the lifecycle as if the user came back from sign-in, so the lists can load again.
        controller.pause().stop().restart().start().resume()
        // 推荐, made without a course type, lists every private-class video
        val recommended = main.shown<CustomLessonVideoListFragment>().single { it.requireArguments().getInt("httpType") == 2 }
        val list = recommended.requireView().findViewById<RecyclerView>(R.id.videoListRecyclerView)
        val adapter = list.adapter as ListSimpleAdapter<*>
        // The expected names come straight from the store, with the same source and status filter
        // the list should use.
        val privateClass = synchronized(api.store) { api.store.videos.filter { it.get("source").asInt == 4 && it.get("status").asInt == 0 }.map { it.get("name").asString } }
        // Waits for the count to match and for rows to be laid out before comparing.
        waitFor("private-class videos") { adapter.itemCount == privateClass.size && list.childCount > 0 }
        assertEquals(privateClass.toSet(), (0 until adapter.itemCount).map { (adapter.getItem(it) as LessonContentModel).name }.toSet())
        val shown = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.lessonNameTv).text.toString() }
        // The laid-out rows must show the adapter's first names in the same order.
        assertEquals((0 until shown.size).map { (adapter.getItem(it) as LessonContentModel).name }, shown)
    }

    @Test
    fun customLessonsLoadMoreAddsEachNextPageBelowThoseShown() {
        val added = synchronized(api.store) {
            val first = api.store.videos.first { it.get("source").asInt == 4 && it.get("status").asInt == 0 }
            // Adds 45 copies of a private-class video, each with a fresh id and a numbered name,
            // so the list needs several pages.
            List(45) { n -> first.deepCopy().apply { val id = api.store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", "私教课$n") } }.also { api.store.videos += it }
        }
        // try keeps the finally cleanup, so the 45 rows leave the store even if an assertion
        // throws.
        try {
            val total = synchronized(api.store) { api.store.videos.count { it.get("source").asInt == 4 && it.get("status").asInt == 0 } }
            signIn("13912347004")
            val main = openMain()
            val recommended = main.privateClassList(2)
            val adapter = recommended.requireView().findViewById<RecyclerView>(R.id.videoListRecyclerView).adapter as ListSimpleAdapter<*>
            val refresh = recommended.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
            // The first page holds 20 items. Each load more adds the next page, so the counts go
            // 20, 40, then total, which the test expects to be reached by the third page.
            waitFor("the first page") { adapter.itemCount == 20 }
            for (shown in listOf(40, total)) {
                refresh.autoLoadMore()
                // Also waits for the footer to reach None, so the next autoLoadMore is not dropped
                // while a load is still running.
                waitFor("$shown videos shown, the footer done") { adapter.itemCount == shown && refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
            }
            // As many distinct ids as the total shows that no page repeated or replaced rows.
            assertEquals(total, (0 until total).map { (adapter.getItem(it) as LessonContentModel).id }.toSet().size)
        } finally { synchronized(api.store) { api.store.videos -= added.toSet() } }
    }

    @Test
    fun likedPrivateClassesWhoseRefreshFailsStopTheRefreshSpinner() {
        val me = signIn("13912347005")
        // Stores a praise key me:id for every listed private-class video, so the liked list has
        // rows.
        synchronized(api.store) { api.store.videos.filter { it.get("source").asInt == 4 && it.get("status").asInt == 0 }.forEach { api.store.praises += "$me:${it.get("id").asInt}" } }
        val main = openMain()
        val liked = main.privateClassList(3)
        val adapter = liked.requireView().findViewById<RecyclerView>(R.id.videoListRecyclerView).adapter as ListSimpleAdapter<*>
        val refresh = liked.requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.smartRefreshLayout)
        waitFor("the liked private classes") { adapter.itemCount > 0 }
        // The refresh request then fails for an expired session.
        api.expireSessions() // the session runs out before the user pulls the list
        refresh.autoRefresh()
        // Checked right after autoRefresh, before any idle, to prove a refresh started.
        assertTrue(refresh.state != com.scwang.smart.refresh.layout.constant.RefreshState.None) // the pull is under way
        waitFor("the spinner stopped") { refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None }
    }

    @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anEmptyLikedPrivateClassListWhosePullToRefreshFailsStopsItsSpinner() {
        // real frames, so the spinner's slide ends as on a device and starts the refresh
        org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(true)
        try {
            signIn("13912347006") // likes nothing
            val main = openMain()
            val liked = main.privateClassList(3)
            // Selects the tab at index 1 of the parent's TabLayout.
            ShopScreens.tap(liked.requireParentFragment().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.industryTabLayout).getTabAt(1)!!.view) // 喜欢
            val empty = liked.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.codeEmptyView) // the empty view's new id
            waitFor("the empty view") { empty.isShown && ShopScreens.onScreen(empty) }
            api.expireSessions()
            val t = android.os.SystemClock.uptimeMillis()
            // Six touch events 16 ms apart: index 0 is ACTION_DOWN, index 5 is ACTION_UP, and the
            // rest are ACTION_MOVE. y goes from 50 to 450 in steps of 100, then repeats 450 at the
            // lift.
            for ((n, y) in listOf(50f, 150f, 250f, 350f, 450f, 450f).withIndex()) // down, moves down, up
                // x is the empty view's horizontal centre.
                empty.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + n * 16, if (n == 0) 0 else if (n == 5) 1 else 2, empty.width / 2f, y, 0))
            assertTrue(empty.isRefreshing) // the pull is under way
            waitFor("the spinner stopped") { !empty.isRefreshing }
        } finally { org.robolectric.shadows.ShadowView.setUseRealDrawTraversals(false) }
    }

    @Test
    fun aUserFollowedFromACollectedPrivateClassRowsProfileLeavesTheRowCollectedAndFollowed() {
        val me = signIn("13912347004")
        // Collects every source-4 video for this user, so row 0 starts collected but not followed.
        synchronized(api.store) { api.store.videos.filter { it.get("source").asInt == 4 }.forEach { api.store.videoCollects += "$me:${it.get("id").asInt}" } }
        val main = openMain()
        val list = main.privateClassList(2)
            .requireView().findViewById<RecyclerView>(R.id.videoListRecyclerView)
        waitFor("private-class rows") { list.childCount > 0 }
        val row = (list.adapter as ListSimpleAdapter<*>).getItem(0) as LessonContentModel
        assertEquals(listOf(true, false), listOf(row.isHasCollect(), row.isHasFocus()))
        ShopScreens.tap(list.getChildAt(0).findViewById<View>(R.id.teachDetailRegion))
        // ForResult, so main can later receive the profile's result.
        val opened = shadowOf(main).nextStartedActivityForResult
        val profile = Robolectric.buildActivity(ClickSeeUserVideoDetailActivity::class.java, opened.intent).setup().get(); idle()
        ShopScreens.tap(profile.findViewById<View>(R.id.myFocusIv)); idle()
        profile.onBackPressed()
        // Hands the profile's result code and intent to main by hand, the way the system would on
        // return.
        shadowOf(main).receiveResult(opened.intent, shadowOf(profile).resultCode, shadowOf(profile).resultIntent)
        // The same row object must now read both collected and followed.
        assertEquals(listOf(true, true), listOf(row.isHasCollect(), row.isHasFocus()))
    }

    @Test
    fun peerTabListsTheRecommendedTradeVideosAndADetailSendsAFriendRequest() {
        synchronized(api.store) {
            val first = api.store.videos.first { it.get("source").asInt == 3 }
            // A copy of a source-3 video with a fresh id and the name 纸张批发, which must appear in
            // the recommended list.
            api.store.videos += first.deepCopy().apply { val id = api.store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", "纸张批发") }
        }
        val me = signIn("13912347001")
        val main = openMain()
        val recommended = main.shown<IndustryVideoListFragment>().single { it.httpType == 2 }
        val names = (0 until recommended.lessonListPlayAdapterHelper.getItemCount()).map { recommended.lessonListPlayAdapterHelper.adapter.getItem(it).name }
        assertTrue(names.toString(), names.size >= 2 && "纸张批发" in names)
        val friends = main.shown<IndustryVideoListFragment>().single { it.httpType == 4 }
        // The new user has no friends, so the friend list is empty and shows its note.
        assertEquals(0, friends.lessonListPlayAdapterHelper.getItemCount())
        assertTrue(texts(friends.view).contains("尚未添加/关注好友"))

        val item = recommended.lessonListPlayAdapterHelper.adapter.getItem(0)
        ShopScreens.tap(recommended.lessonListPlayAdapterHelper.recyclerView!!.getChildAt(0))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(IndustryVideoDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(IndustryVideoDetailActivity::class.java, opened).setup().get()
        idle()
        // The count shown on the detail screen is the row's collectCount followed by 人关注.
        assertEquals("${item.collectCount} 人关注", detail.findViewById<TextView>(R.id.focusCountTv).text.toString())
        ShopScreens.tap(detail.findViewById<View>(R.id.addFriendBtn)); idle()
        // The newest friend row whose outId is the video owner. It must come from this user with
        // reviewStatus 1.
        val request = synchronized(api.store) { api.store.friends.last { it.get("outId").asInt == item.userId } }
        assertEquals(me, request.get("userId").asInt)
        assertEquals(1, request.get("reviewStatus").asInt)
    }

    @Test
    fun damagedGoodsTabListsTheDefaultGoodsTypeAndAnotherTypeEmptiesIt() {
        signIn("13912347002")
        val main = openMain()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false); idle()
        val recommended = main.shown<SlightFlawsVideoListFragment>().single { it.httpType == 2 }
        val helper = recommended.lessonListPlayAdapterHelper
        assertTrue(helper.getItemCount() > 0)
        // Every item of the default list must have goodsType 6.
        assertTrue((0 until helper.getItemCount()).all { helper.adapter.getItem(it).goodsType == "6" })
        assertEquals(helper.adapter.getItem(0).name, helper.recyclerView!!.getChildAt(0).findViewById<TextView>(R.id.teacherNameTv).text.toString())
        // a tap on the goods type's label goes to the view of its cell that takes clicks
        val strip = main.shown<SlightFlawsTabMainFragment>().single().requireView().findViewById<RecyclerView>(R.id.horizontalListView)
        var tapped: View = (0 until strip.childCount).map { strip.getChildAt(it).findViewById<TextView>(R.id.iconTitleTv) }.first { it.text == "拼团" }
        // Climbs from the label to the first ancestor with a click listener. The cast throws if it
        // reaches a parent that is not a View.
        while (!tapped.hasOnClickListeners()) tapped = tapped.parent as View
        ShopScreens.tap(tapped); idle()
        // After the other goods type is chosen, the same helper holds no items.
        assertEquals(0, helper.getItemCount())
    }

    @Test
    fun damagedGoodsKeywordSetFromTheLikeListIsSavedAndTheListAskedWithIt() {
        val me = signIn("13912347003")
        val main = openMain()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false); idle()
        val like = main.shown<SlightFlawsVideoListFragment>().single { it.httpType == 3 }
        like.requireParentFragment().requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.industryTabLayout).getTabAt(3)!!.select(); idle()
        // framesPass lets the pager draw its slide, so the liked page is really on screen.
        ShopScreens.framesPass(main) // the pager slides to the page as the screen draws
        assertTrue(texts(like.view).contains("请先设置微瑕商品关键词"))
        ShopScreens.tap(like.requireView().findViewById<View>(R.id.toSettingBtn))
        val opened = shadowOf(main).nextStartedActivityForResult
        // The keyword form opened for result is built from the captured intent. Its single
        // fragment holds the fields.
        val keywords = Robolectric.buildActivity(SimpleFragmentActivity::class.java, opened.intent).setup().get()
        idle()
        val form = keywords.supportFragmentManager.fragments.single().requireView()
        form.findViewById<android.widget.EditText>(R.id.keyWord1Edit).setText("饼干")
        ShopScreens.tap(form.findViewById<View>(R.id.editTv)); idle()
        // Saving finishes the form, and its result is then handed back to main.
        assertTrue(keywords.isFinishing)
        shadowOf(main).receiveResult(opened.intent, shadowOf(keywords).resultCode, shadowOf(keywords).resultIntent)
        com.tellador.customer.teachVideo.VideoScreens.waitFor("liked goods listed") { like.lessonListPlayAdapterHelper.getItemCount() == 1 }
        // The keyword must be saved on this user's store record as goodsWord.
        assertEquals("饼干", synchronized(api.store) { api.store.user(me)!!.get("goodsWord").asString })
        assertTrue(like.lessonListPlayAdapterHelper.adapter.getItem(0).name.orEmpty().contains("饼干"))
    }
}
