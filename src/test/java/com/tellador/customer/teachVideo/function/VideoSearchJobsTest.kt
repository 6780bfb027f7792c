package com.tellador.customer.teachVideo.function

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.teachVideo.VideoScreens.fragments
import com.tellador.customer.teachVideo.VideoScreens.idle
import com.tellador.customer.teachVideo.VideoScreens.openMain
import com.tellador.customer.teachVideo.VideoScreens.peerVideo
import com.tellador.customer.teachVideo.VideoScreens.shown
import com.tellador.customer.teachVideo.VideoScreens.signIn
import com.tellador.customer.teachVideo.VideoScreens.texts
import com.tellador.customer.teachVideo.VideoScreens.waitFor
import com.zhy.view.flowlayout.TagFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The peer tab's video search: results for a keyword, the keyword kept as history, an empty keyword refused. */
@RunWith(RobolectricTestRunner::class)
class VideoSearchJobsTest {

    private fun openSearch(): SameIndustrySearchActivity {
        val main = openMain()
        val tab = main.shown<IndustryTabMainFragment>().single()
        val bar = tab.requireView().findViewById<View>(R.id.seeFriendImageId).parent as RelativeLayout
        val search = (0 until bar.childCount).map { bar.getChildAt(it) }
            
            .single { it is ImageView && (it.layoutParams as RelativeLayout.LayoutParams).rules.let { r -> R.id.seeFriendImageId in listOf(r[RelativeLayout.START_OF], r[RelativeLayout.LEFT_OF]) } }
        search.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(3, opened.getIntExtra("searchType", 0))
        return Robolectric.buildActivity(SameIndustrySearchActivity::class.java, opened).setup().get().also { idle() }
    }

    @Test
    fun peerSearchListsTheMatchingVideosAndKeepsTheKeywordAsHistory() {
        signIn("13912347201")
        peerVideo("订书机批发"); peerVideo("订书机零售"); peerVideo("水果批发")
        val screen = openSearch()
        screen.findViewById<EditText>(R.id.searchEt).setText("订书机")
        screen.findViewById<View>(R.id.searchText).performClick()
        val list = { screen.fragments().filterIsInstance<SameIndustrySearchResultFragment>().singleOrNull { it.isVisible }?.view?.findViewById<RecyclerView>(R.id.lessonListRv) }
        waitFor("results") { list()?.adapter?.itemCount == 2 }
        assertTrue(texts(list()).toString(), texts(list()).any { it.startsWith("订书机") })
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.emptyResultLayout).visibility)

        val again = openSearch()
        val tags = again.findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        waitFor("history") { tags.adapter != null && (0 until tags.adapter.count).any { tags.adapter.getItem(it) == "订书机" } }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.historySearchPanel).visibility)
    }

    @Test
    fun anEmptyKeywordStartsNoSearchAndOneWithNoMatchShowsTheEmptyNoteAndTheHistory() {
        signIn("13912347202")
        val screen = openSearch()
        screen.findViewById<View>(R.id.searchText).performClick(); idle()
        assertTrue(screen.fragments().none { it is SameIndustrySearchResultFragment })

        screen.findViewById<EditText>(R.id.searchEt).setText("没有这种货")
        screen.findViewById<View>(R.id.searchText).performClick()
        waitFor("no results") { screen.findViewById<View>(R.id.contentFragment).visibility == View.GONE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyResultLayout).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.historySearchPanel).visibility)
    }
}
