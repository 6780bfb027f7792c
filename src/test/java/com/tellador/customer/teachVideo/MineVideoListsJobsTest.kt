/*
 * Robolectric tests that drive the mine tab's video screens: collected videos, followed people,
 * the user's own info, certificate and trade, and the video manager. Each test seeds the store
 * behind VideoScreens.api, then taps through activities that ShopScreens opens, uses screens.next
 * to get each started activity, and waits with waitFor for loads to land. Afterwards it checks
 * both the drawn text and the store's records. The store is seeded before the tap that opens a
 * screen, so the first load already sees the data. Every direct read or write of api.store in this
 * file holds that store's monitor, so the seeding does not interleave with other holders of the
 * same lock.
 */
package com.tellador.customer.teachVideo

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.tellador.customer.R
import com.tellador.customer.teachVideo.VideoScreens.api
import com.tellador.customer.teachVideo.VideoScreens.fragments
import com.tellador.customer.teachVideo.VideoScreens.peerVideo
import com.tellador.customer.teachVideo.VideoScreens.texts
import com.tellador.customer.teachVideo.VideoScreens.waitFor
import com.tellador.customer.teachVideo.manager.MineAllVideoManagerActivity
import com.tellador.customer.teachVideo.function.ViewCertificateActivity
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.helper.SharedPrefsHelper
import com.tellador.customer.view.ShopScreens
import com.tellador.customer.view.activity.MineCollectListActivity
import com.tellador.customer.view.widget.CustomInputLayout
import com.tellador.customer.teachVideo.upload.UserVideoEditCommonInfoActivity
import com.tellador.customer.teachVideo.upload.InputMyPeerTradeActivity
import com.tellador.customer.teachVideo.upload.IndustryVideoEditActivity
import org.robolectric.RuntimeEnvironment
import android.widget.EditText
import android.widget.RadioGroup
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mine tab's video lists: collected videos, opened full screen, the people the user follows with a followed user's videos, and the user's own videos. */
@RunWith(RobolectricTestRunner::class)
class MineVideoListsJobsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own ShopScreens, and with
     * it its own signed-in phone number.
     */
    private val screens = ShopScreens()
    /**
     * The store id of the user whose phone is screens.tel. It is the first half of every
     * "user:target" key the tests seed or check, and the !! stops the test at construction if no
     * such user exists.
     */
    private val me = synchronized(api.store) { api.store.userByTel(screens.tel)!!.get("id").asInt }

    /**
     * Closes this test's screens, so activities left open do not carry into the next test.
     */
    @After
    fun close() = screens.close()

    @Test
    fun collectedVideosAreListedAndOneOpensTheFullScreenPlayerOnTheCollectedList() {
        val first = peerVideo("收藏一号").get("id").asInt
        val second = peerVideo("收藏二号").get("id").asInt
        // Collects are kept as "userId:videoId" strings: with me = 5 and first = 12, the entry is
        // "5:12".
        synchronized(api.store) { api.store.videoCollects += listOf("$me:$first", "$me:$second") }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineCollectLayout))
        val collects = screens.next(MineCollectListActivity::class.java)
        // Index 1 is the second tab, the one whose page is the MineCollectVideoFragment looked up
        // next; single() fails unless exactly one such fragment exists.
        collects.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        val list = collects.fragments().filterIsInstance<MineCollectVideoFragment>().single().requireView().findViewById<RecyclerView>(R.id.swipeRv)
        // The list loads in the background, so both collected videos must be in the adapter before
        // the rows are read.
        waitFor("collects listed") { list.adapter?.itemCount == 2 }
        assertTrue(texts(list).toString(), texts(list).any { it.contains("收藏一号") } && texts(list).any { it.contains("收藏二号") })

        // Taps the content half of the second row's swipe layout rather than the row itself.
        ShopScreens.tap(list.getChildAt(1).findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0))
        val full = screens.next(VideoFullPageActivity::class.java)
        val pages = full.findViewById<ViewPager2>(R.id.viewPager2)
        // Two pages show that the full-screen pager holds the whole collected list, not just the
        // tapped video.
        waitFor("both collects paged") { pages.adapter?.itemCount == 2 }
        // Only the page on screen is resumed, so this picks the fragment actually shown among the
        // pager's pages.
        val shown = full.fragments().filterIsInstance<VideoFullFullPageFragmentNewStyle>().first { it.isResumed }
        // The pager opens at the tapped row's adapter position: the second child at position 1
        // means page 1.
        assertEquals(list.getChildAdapterPosition(list.getChildAt(1)), pages.currentItem)
        // Both seeded names contain this text, so the check proves a collected video is shown, and
        // the position check above proves which one.
        assertTrue(texts(shown.view).toString(), texts(shown.view).any { it.contains("收藏") })
    }

    @Test
    fun followedTeachersAndUsersAreListedApartAndAUserIsUnfollowedFromTheList() {
        val video = peerVideo("关注的人的视频")
        // The owner gets a nickname and a city, so the followed-users tab has text to find and to
        // tell apart from the teachers tab.
        val owner = synchronized(api.store) { api.store.user(video.get("userId").asInt)!!.apply { addProperty("nickname", "李老板"); addProperty("city", "佛山") } }
        synchronized(api.store) {
            // A followed user is stored as "me:ownerId" in peerFollows.
            api.store.peerFollows += "$me:${owner.get("id").asInt}"
            // The user with this phone is the teacher expected as 王老师 on the first tab; focuses
            // keys take three colon-separated parts.
            api.store.userByTel("13800000000")!!.get("id").asInt.also { api.store.focuses += "$me:$it:1" }
        }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineFocus))
        val focus = screens.next(MineFocusActivity::class.java)
        // The first tab lists only followed teachers, so the teacher appears there and, as the
        // next check shows, the followed user does not.
        waitFor("followed teachers") {
            focus.fragments().filterIsInstance<SelectUserFocusVideoListFragment>().any { it.isVisible && texts(it.view).contains("王老师") }
        }
        assertFalse(texts(focus.findViewById(R.id.fragmentContainer)).contains("李老板"))
        // Tab 1 switches the same activity to followed users.
        focus.findViewById<TabLayout>(R.id.typeTableLayoutLayout).getTabAt(1)!!.select()
        waitFor("followed users") {
            focus.fragments().filterIsInstance<SelectUserFocusVideoListFragment>().any { it.isVisible && texts(it.view).contains("李老板") }
        }
        // The followed user's row shows the city seeded on the owner above.
        assertTrue(texts(focus.findViewById(R.id.fragmentContainer)).contains("佛山"))

        // single fails if the tab switch left more than one list fragment visible.
        val list = focus.fragments().filterIsInstance<SelectUserFocusVideoListFragment>().single { it.isVisible }.requireView().findViewById<RecyclerView>(R.id.myRecyclerView)
        (list.getChildAt(0) as com.yanzhenjie.recyclerview.SwipeMenuLayout).apply { smoothOpenRightMenu(0); computeScroll() } // swiped open, as a user does (the scroll runs as the screen draws)
        // The first child of the opened right menu is the unfollow action, as the store check
        // below confirms.
        ShopScreens.tap((list.getChildAt(0).findViewById<ViewGroup>(R.id.swipe_right)).getChildAt(0))
        waitFor("unfollowed") { list.adapter?.itemCount == 0 }
        // With only one follow seeded, no key starting with "me:" may remain once the row is gone.
        assertTrue(synchronized(api.store) { api.store.peerFollows.none { it.startsWith("$me:") } })
    }

    @Test
    fun myInfoEditedFromMyVideosShowsAndKeepsTheCityAndPeerTrade() {
        // Seeded before the manager opens, so its first load shows the nickname and the edit form
        // can prefill the city and trade.
        synchronized(api.store) { api.store.user(me)!!.apply { addProperty("nickname", "赵店主"); addProperty("city", "佛山"); addProperty("peerTrade", "文具") } }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineVideoAllMgrLayout))
        val mine = screens.next(MineAllVideoManagerActivity::class.java)
        waitFor("my info loaded") { texts(mine.window.decorView).contains("赵店主") }
        // In this screen the button named seeAllFriendBtn opens UserVideoEditCommonInfoActivity,
        // as screens.next checks.
        ShopScreens.tap(mine.findViewById<View>(R.id.seeAllFriendBtn))
        val edit = screens.next(UserVideoEditCommonInfoActivity::class.java)
        // The form is prefilled from the stored city and peerTrade.
        assertEquals("佛山", edit.findViewById<CustomInputLayout>(R.id.inputCityLayout).text)
        assertEquals("文具", edit.findViewById<CustomInputLayout>(R.id.inputIndustryKeywordLayout).text)
        // Only the name changes, so the checks below prove the city and trade survive a save they
        // were not edited in.
        edit.findViewById<CustomInputLayout>(R.id.inputNameLayout).setText("赵老板")
        ShopScreens.tap(edit.findViewById<View>(R.id.editTv))
        // The edit screen finishes once the save has gone through, which is when the store can be
        // read.
        waitFor("saved") { edit.isFinishing }
        // A deep copy lets the assertions read a snapshot without holding the lock.
        val saved = synchronized(api.store) { api.store.user(me)!!.deepCopy() }
        // The new name is stored under "name", while the seeded nickname used "nickname".
        assertEquals("赵老板", saved.get("name").asString)
        assertEquals("佛山", saved.get("city").asString)
        assertEquals("文具", saved.get("peerTrade").asString)
        assertEquals("赵老板", SharedPrefsHelper.getValue("tech_video_teacher_name", String::class.java)) // the teacher name kept for uploads
    }

    @Test
    fun myOnlyCertificateDeletedFromItsListIsDeletedOnTheServer() {
        // innovateImg holds a JSON array as a string, here one object with an image address from
        // api.storage and an intro, which gives the certificate list exactly one row.
        synchronized(api.store) { api.store.user(me)!!.apply { addProperty("nickname", "孙店主"); addProperty("innovateImg", "[{\"img\":\"${api.storage.media("img/contest.png")}\",\"intro\":\"优秀店主\"}]") } }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineVideoAllMgrLayout))
        val mine = screens.next(MineAllVideoManagerActivity::class.java)
        waitFor("my info loaded") { texts(mine.window.decorView).contains("孙店主") }
        ShopScreens.tap(mine.findViewById<View>(R.id.seeCertificateTv))
        val list = screens.next(ViewCertificateActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("certificate laid out") { list.childCount == 1 }
        (list.getChildAt(0) as com.yanzhenjie.recyclerview.SwipeMenuLayout).apply { smoothOpenRightMenu(0); computeScroll() }
        // As in the followed list, the swipe menu is opened first, and its first child is the
        // delete action.
        ShopScreens.tap((list.getChildAt(0).findViewById<ViewGroup>(R.id.swipe_right)).getChildAt(0))
        // Deleting the only certificate leaves the server's copy as the empty JSON array "[]".
        waitFor("deleted on the server") { synchronized(api.store) { api.store.user(me)!!.get("innovateImg").asString } == "[]" }
    }

    @Test
    fun myTradeSavedAsSupplierShowsTheSupplierChoiceOnReopen() {
        // The fragment is kept because the trade screen's result must be handed back to its
        // activity below.
        val mine = screens.mineTab()
        ShopScreens.tap(mine.requireView().findViewById<View>(R.id.mineIndustryLayout))
        val trade = screens.next(InputMyPeerTradeActivity::class.java)
        // the form is filled in once the saved trade is answered (its answer resets the choice)
        waitFor("form loaded") { trade.findViewById<RadioGroup>(R.id.selDemandTypeRg).checkedRadioButtonId != -1 }
        // The waitFor above comes first: typing earlier would be undone when the saved trade's
        // answer resets the form.
        trade.findViewById<EditText>(R.id.keyWord1Edit).setText("文具")
        ShopScreens.tap(trade.findViewById<View>(R.id.supplierBtn))
        ShopScreens.tap(trade.findViewById<View>(R.id.editTv))
        // Robolectric does not pass results between activities by itself, so the trade screen's
        // result code and intent are delivered to the mine tab's activity for the request it
        // started.
        shadowOf(mine.requireActivity()).receiveResult(shadowOf(mine.requireActivity()).nextStartedActivityForResult.intent, shadowOf(trade).resultCode, shadowOf(trade).resultIntent)
        // The local trade in PersistKeys is set once the result has been handled; the server copy
        // is checked next.
        waitFor("trade saved") { PersistKeys.industryPeerTrade == "文具" }
        // A missing peerTrade gives null here, so the assertion fails rather than throwing.
        assertEquals("文具", synchronized(api.store) { api.store.user(me)!!.get("peerTrade")?.asString })

        ShopScreens.tap(mine.requireView().findViewById<View>(R.id.mineIndustryLayout))
        val reopened = screens.next(InputMyPeerTradeActivity::class.java)
        // On reopen, the supplier button must come back checked, which shows the saved choice is
        // restored and not only the keywords.
        waitFor("choice shown") { reopened.findViewById<RadioGroup>(R.id.selDemandTypeRg).checkedRadioButtonId == R.id.supplierBtn }
        assertEquals("文具", reopened.findViewById<EditText>(R.id.keyWord1Edit).text.toString())
    }

    @Test
    fun myTradeSavedFromAnotherPhoneShowsInTheTradeScreen() {
        synchronized(api.store) { api.store.user(me)!!.addProperty("peerTrade", "文具、办公用品") } // this phone has no copy of it
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineIndustryLayout))
        val trade = screens.next(InputMyPeerTradeActivity::class.java)
        // Checking != -1 waits for the form to be filled from the server, since the radio group is
        // set from the loaded trade.
        waitFor("form loaded") { trade.findViewById<RadioGroup>(R.id.selDemandTypeRg).checkedRadioButtonId != -1 }
        // The server's "文具、办公用品" is split at 、 into one box each: "文具" in the first and "办公用品" in
        // the second.
        assertEquals("文具", trade.findViewById<EditText>(R.id.keyWord1Edit).text.toString())
        assertEquals("办公用品", trade.findViewById<EditText>(R.id.keyWord2Edit).text.toString())
    }

    /** My videos, opened from the mine tab, once the user's own video of that name is laid out. */
    private fun myVideosWith(name: String): RecyclerView {
        // The seeded peer video is reassigned to this user by setting both userId and outId to me,
        // so it counts as the user's own.
        peerVideo(name).apply { synchronized(api.store) { addProperty("userId", me); addProperty("outId", me) } }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineVideoAllMgrLayout))
        val list = screens.next(MineAllVideoManagerActivity::class.java).findViewById<RecyclerView>(R.id.lessonListRv)
        // Returns only once at least one row is laid out, so callers can read children straight
        // away.
        waitFor("own videos laid out") { list.childCount > 0 }
        return list
    }

    @Test
    fun theVideoManagerListsTheUsersOwnVideos() {
        val list = myVideosWith("自己传的视频")
        assertTrue(texts(list).toString(), texts(list).any { it.contains("自己传的视频") })
    }

    @Test
    fun aRowsMoreMenuListsItsEntriesAndEditOpensThatVideosEditScreen() {
        val list = myVideosWith("要编辑的视频")
        // mapNotNull skips rows without a more button, and first takes the earliest row that has
        // one.
        ShopScreens.tap((0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.moreOprBtn) }.first())
        // The menu shows as a popup window, so it is found through the application shadow's latest
        // popup rather than the activity's views.
        val entries = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("menu laid out") { entries.childCount == 3 }
        // Empty texts are dropped, leaving the three entry labels in order.
        assertEquals(listOf("编辑视频", "刷新视频", "删除视频"), texts(entries).filter { it.isNotEmpty() })
        // The first entry is the edit action, which must open the edit screen for this video.
        ShopScreens.tap(entries.getChildAt(0))
        val edit = screens.next(IndustryVideoEditActivity::class.java)
        assertTrue(texts(edit.window.decorView).toString(), texts(edit.window.decorView).contains("要编辑的视频"))
    }

    @Test
    fun aFollowedUsersProfileListsTheirVideos() {
        val video = peerVideo("关注的人传的货")
        synchronized(api.store) { api.store.peerFollows += "$me:${video.get("userId").asInt}" }
        ShopScreens.tap(screens.mineTab().requireView().findViewById<View>(R.id.mineFocus))
        val focus = screens.next(MineFocusActivity::class.java)
        focus.findViewById<TabLayout>(R.id.typeTableLayoutLayout).getTabAt(1)!!.select()
        // Each call looks up again, because the visible fragment and its view change after the tab
        // switch; singleOrNull gives null until exactly one list is visible, and ?: 0 turns that
        // into "no rows yet".
        val users = { focus.fragments().filterIsInstance<SelectUserFocusVideoListFragment>().singleOrNull { it.isVisible }?.view?.findViewById<RecyclerView>(R.id.myRecyclerView) }
        waitFor("followed user laid out") { (users()?.childCount ?: 0) > 0 }
        // Taps the content half of the swipe row, which opens the user's profile rather than the
        // swipe menu.
        ShopScreens.tap(users()!!.getChildAt(0).findViewById<ViewGroup>(R.id.swipe_content).getChildAt(0))
        // Runs queued work for a while, so the profile launch has happened before screens.next
        // looks for it.
        VideoScreens.idle(300)
        val videos = screens.next(ClickSeeUserVideoDetailActivity::class.java).findViewById<RecyclerView>(R.id.lessonListRv)
        waitFor("their videos laid out") { videos.childCount > 0 }
        // The profile lists the followed user's own videos, including the one seeded above.
        assertTrue(texts(videos).toString(), texts(videos).any { it.contains("关注的人传的货") })
    }
}
