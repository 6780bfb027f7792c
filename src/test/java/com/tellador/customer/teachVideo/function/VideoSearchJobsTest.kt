/*
 * Drives the video search screens through Robolectric and checks what they show against the shared
 * api.store. openSearch reaches search from the peer tab's toolbar. teachingSearch seeds three
 * lessons, signs in, moves the pager to the teaching page, opens search there and submits a
 * keyword. Each test then polls with waitFor until the result fragment's list is filled, and
 * asserts on its adapter, its rows or the store. Rows added to the store are kept in lessons and
 * removed after each test under the store's lock, so later tests see the store unchanged.
 */
package com.tellador.customer.teachVideo.function

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.videoplaymodule.ViewIds
import com.google.android.exoplayer2.Player
import com.google.gson.JsonObject
import com.tellador.customer.R
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.teachVideo.LessonListPlayAdapterHelper
import com.tellador.customer.teachVideo.ObtainVideoListByLessonIdActivity
import com.tellador.customer.teachVideo.VideoScreens.api
import com.tellador.customer.teachVideo.VideoScreens.fragments
import com.tellador.customer.teachVideo.VideoScreens.idle
import com.tellador.customer.teachVideo.VideoScreens.openMain
import com.tellador.customer.teachVideo.VideoScreens.peerVideo
import com.tellador.customer.teachVideo.VideoScreens.shown
import com.tellador.customer.teachVideo.VideoScreens.signIn
import com.tellador.customer.teachVideo.VideoScreens.texts
import com.tellador.customer.teachVideo.VideoScreens.waitFor
import com.tellador.customer.view.ShopScreens
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The peer and teaching tabs' video search: results for a keyword, the keyword kept as history, an empty keyword refused, a teaching result's lesson list. */
@RunWith(RobolectricTestRunner::class)
class VideoSearchJobsTest {

    /**
     * Finds the search icon as the one ImageView beside seeFriendImageId whose layout rules put it
     * START_OF or LEFT_OF that view. single throws if there is none or more than one. The opened
     * intent must carry searchType 3, and a missing extra reads as 0, so it fails the check.
     */
    private fun openSearch(): SameIndustrySearchActivity {
        val main = openMain()
        val tab = main.shown<IndustryTabMainFragment>().single()
        val bar = tab.requireView().findViewById<View>(R.id.seeFriendImageId).parent as RelativeLayout
        val search = (0 until bar.childCount).map { bar.getChildAt(it) }
            
            .single { it is ImageView && (it.layoutParams as RelativeLayout.LayoutParams).rules.let { r -> R.id.seeFriendImageId in listOf(r[RelativeLayout.START_OF], r[RelativeLayout.LEFT_OF]) } }
        ShopScreens.tap(search)
        // nextStartedActivity takes the intent off the queue, so a later call in the same test
        // sees only screens started after this one.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(3, opened.getIntExtra("searchType", 0))
        // The screen is built from the captured intent so its extras reach it, then idle lets its
        // first load settle before the test types.
        return Robolectric.buildActivity(SameIndustrySearchActivity::class.java, opened).setup().get().also { idle() }
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's rows
     * and dropLessons removes only those.
     */
    private val lessons = mutableListOf<JsonObject>()

    /**
     * Removes under the same lock as the writes, and ends in Unit so the expression body does not
     * return removeAll's Boolean.
     */
    @After
    fun dropLessons() = synchronized(api.store) { api.store.videos.removeAll(lessons); Unit }

    /** The teaching tab's search for 分数, with the lessons 分数加法入门 and 分数乘法练习 (数学, 小学) and 拼音入门 (语文): its result list. */
    private fun teachingSearch(): Pair<SameIndustrySearchActivity, () -> RecyclerView?> {
        synchronized(api.store) {
            // first throws if the store has no row with source 1. deepCopy keeps the template
            // itself unchanged.
            val template = api.store.videos.first { it.get("source").asInt == 1 }
            for ((name, courseType) in listOf("分数加法入门" to "数学", "分数乘法练习" to "数学", "拼音入门" to "语文")) lessons += template.deepCopy().apply {
                // Each copy gets a fresh store id, used for both id and vid, and the same text as
                // name and courseName.
                val id = api.store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", name); addProperty("courseName", name)
                // All three share the same stage. Only the two 数学 names contain 分数, so the keyword
                // should match exactly those two.
                addProperty("courseType", courseType); addProperty("stage", "小学"); addProperty("createTime", api.store.now())
            }
            api.store.videos += lessons
        }
        signIn("13912347203")
        val main = openMain()
        main.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false); idle()
        val bar = main.shown<VideoTechTabFragment>().single().requireView().findViewById<RelativeLayout>(R.id.toolbarRL)
        // The teaching toolbar's search icon is its only ImageView without an id.
        ShopScreens.tap((0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageView && it.id == View.NO_ID })
        val opened = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(SameIndustrySearchActivity::class.java, opened).setup().get().also { idle() }
        screen.findViewById<EditText>(R.id.searchEt).setText("分数")
        ShopScreens.tap(screen.findViewById<View>(R.id.searchText))
        // A lambda is returned, not the list, because the result fragment appears only after the
        // search answers. Each call looks it up again and yields null until a visible result
        // fragment exists.
        return screen to { screen.fragments().filterIsInstance<LiftAndEduSearchResultFragment>().singleOrNull { it.isVisible }?.view?.findViewById<RecyclerView>(R.id.lessonListRv) }
    }

    @Test
    fun teachingSearchListsOnlyTheLessonsNamedWithTheKeyword() {
        val (_, list) = teachingSearch()
        // childCount counts laid-out rows, so this waits for rows on screen and not only for data.
        waitFor("results") { (list()?.childCount ?: 0) > 0 }
        val adapter = list()!!.adapter as ListSimpleAdapter<*>
        val names = (0 until adapter.itemCount).map { (adapter.getItem(it) as LessonContentModel).name.orEmpty() }
        // containsAll proves both lessons are there, and all proves 拼音入门 or any other non-matching
        // row is absent. The message prints the names if it fails.
        assertTrue(names.toString(), names.containsAll(listOf("分数乘法练习", "分数加法入门")) && names.all { it.contains("分数") })
        assertTrue(texts(list()).toString(), texts(list()).any { it.startsWith("分数") })
    }

    @Test
    fun aTeachingResultOpensTheListOfItsCourseTypeAndStage() {
        val (screen, list) = teachingSearch()
        waitFor("results") { (list()?.childCount ?: 0) > 0 }
        // The preview image is the tap target that opens the lesson list for the row's course type
        // and stage.
        ShopScreens.tap(list()!!.getChildAt(0).findViewById<View>(ViewIds.videoPreviewImgId))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(ObtainVideoListByLessonIdActivity::class.java.name, opened.component!!.className)
        val lessonList = Robolectric.buildActivity(ObtainVideoListByLessonIdActivity::class.java, opened).setup().get()
        val rows = lessonList.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows are expected: the two seeded 数学 小学 lessons.
        waitFor("lesson rows") { rows.adapter?.itemCount == 2 && rows.childCount > 0 }
        // each row as laid out once scrolled to, as a user scrolls down the list
        val shown = (0 until 2).map { p ->
            waitFor("row $p") { (rows.findViewHolderForAdapterPosition(p) != null).also { if (!it) rows.scrollToPosition(p) } }
            rows.findViewHolderForAdapterPosition(p)!!.itemView
        }
        assertEquals(setOf("分数加法入门", "分数乘法练习"), shown.map { it.findViewById<TextView>(R.id.lessonNameTv).text.toString() }.toSet())
        // A height above zero shows each row was really measured, not left empty.
        assertTrue(shown.all { it.height > 0 })
    }

    @Test
    fun peerSearchListsTheMatchingVideosAndKeepsTheKeywordAsHistory() {
        signIn("13912347201")
        // Three peer videos are added: two whose names start with 订书机 and one that does not.
        peerVideo("订书机批发"); peerVideo("订书机零售"); peerVideo("水果批发")
        val screen = openSearch()
        // the peer search turns auto play off: none of its videos starts before a tap
        val player = LessonListPlayAdapterHelper.getOrCreatePlayer()
        val started = mutableListOf<String>()
        val listener = object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (playWhenReady) started += player.currentMediaItem?.playbackProperties?.uri.toString()
            }
        }
        player.addListener(listener)
        screen.findViewById<EditText>(R.id.searchEt).setText("订书机")
        ShopScreens.tap(screen.findViewById<View>(R.id.searchText))
        val list = { screen.fragments().filterIsInstance<SameIndustrySearchResultFragment>().singleOrNull { it.isVisible }?.view?.findViewById<RecyclerView>(R.id.lessonListRv) }
        // Two items: only the two 订书机 videos match.
        waitFor("results") { list()?.adapter?.itemCount == 2 }
        assertTrue(texts(list()).toString(), texts(list()).any { it.startsWith("订书机") })
        // Idles before removing the listener, so any delayed auto play is still recorded.
        idle()
        player.removeListener(listener)
        // The urls of the matching store videos. None of them may have been started.
        val found = synchronized(api.store) { api.store.videos.filter { it.get("name").asString.startsWith("订书机") }.map { it.get("url").asString } }
        assertTrue(started.toString(), started.none { it in found })
        // The empty note is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.emptyResultLayout).visibility)

        // A new search screen must list the submitted keyword in its history tags.
        val again = openSearch()
        val tags = again.findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        waitFor("history") { tags.adapter != null && (0 until tags.adapter.count).any { tags.adapter.getItem(it) == "订书机" } }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.historySearchPanel).visibility)
    }

    @Test
    fun theNextUserSignedInOnThePhoneSeesNotTheSearchHistoryOfTheOneBefore() {
        signIn("13912347204")
        val screen = openSearch()
        screen.findViewById<EditText>(R.id.searchEt).setText("回形针")
        ShopScreens.tap(screen.findViewById<View>(R.id.searchText))
        // Reopening search confirms the keyword reached this user's history before the second user
        // signs in.
        val mine = openSearch().findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        waitFor("history") { mine.adapter != null && (0 until mine.adapter.count).any { mine.adapter.getItem(it) == "回形针" } }
        signIn("13912347205")
        val theirs = openSearch().findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        // A null adapter also counts as no history for the second user.
        assertTrue(theirs.adapter == null || (0 until theirs.adapter.count).none { theirs.adapter.getItem(it) == "回形针" })
    }

    @Test
    fun anEmptyKeywordStartsNoSearchAndOneWithNoMatchShowsTheEmptyNoteAndTheHistory() {
        signIn("13912347202")
        val screen = openSearch()
        // Tapping search with no text must add no result fragment.
        ShopScreens.tap(screen.findViewById<View>(R.id.searchText)); idle()
        assertTrue(screen.fragments().none { it is SameIndustrySearchResultFragment })

        screen.findViewById<EditText>(R.id.searchEt).setText("没有这种货")
        ShopScreens.tap(screen.findViewById<View>(R.id.searchText))
        // contentFragment going GONE marks the finished search with no match.
        waitFor("no results") { screen.findViewById<View>(R.id.contentFragment).visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyResultLayout).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.historySearchPanel).visibility)
    }
}
