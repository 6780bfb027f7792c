package com.tellador.customer.teachVideo.h5

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.tellador.customer.R
import com.tellador.customer.teachVideo.CourseTopPlayVideoListFragment
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.view.ShopScreens
import com.ixsatix.bclient.stores.widget.DensityUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The video contest from the online courses' banner: its applicants' videos ranked by votes, and voting once. */
@RunWith(RobolectricTestRunner::class)
class ContestJobsTest {
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_base_content).text.toString()

    @Test
    fun theContestListsEnglishEntriesByVotesAndTakesOneVoteEach() = with(screens) {
        val store = shop.api.store
        val (first, second) = synchronized(store) {
            val template = store.videos.first { it.get("source").asInt == 1 }
            listOf("自然拼读", "英语语法").map { name ->
                val applicant = store.newUser("1390000" + (System.nanoTime() % 10000)).get("id").asInt
                store.applies += applicant
                template.deepCopy().apply {
                    val id = store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", name)
                    addProperty("courseType", "英语"); addProperty("stage", "小学"); addProperty("userId", applicant)
                }.also { store.videos += it }
            }
        }
        synchronized(store) { store.votes += "vote:0:${second.get("id").asInt}" }
        mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<View>(R.id.actBgImgView).performClick(); idle(300)
        val contest = next(SignUpVideoGameNativeActivity::class.java)
        idle()
        val list = contest.findViewById<RecyclerView>(R.id.courseListRv)
        fun entry(name: String) = (0 until list.adapter!!.itemCount).map { row(list, it) }.first { it.findViewById<TextView>(R.id.nameTv).text == name }
        assertEquals("英语语法", row(list, 0).findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals("0 票", entry("自然拼读").findViewById<TextView>(R.id.voteTextV).text.toString())
        entry("自然拼读").findViewById<View>(R.id.addVoteTv).performClick(); idle()
        assertEquals(DensityUtil.string(R.string.text_video_add_vote_success), dialogText())
        assertEquals("1 票", entry("自然拼读").findViewById<TextView>(R.id.voteTextV).text.toString())
        entry("自然拼读").findViewById<View>(R.id.addVoteTv).performClick(); idle()
        assertEquals(DensityUtil.string(R.string.text_video_add_vote_label), dialogText())
        assertEquals(1, synchronized(store) { store.votes.count { it.endsWith(":${first.get("id").asInt}") } })
    }

    @Test
    fun beforeTheContestOpensItsButtonSignsUpAndOpensTheSignUpForm(): Unit = with(screens) {
        val store = shop.api.store
        synchronized(store) { store.contestStart = store.now() + 24L * 3600 * 1000 }
        try {
            mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<View>(R.id.actBgImgView).performClick(); idle(300)
            val contest = next(SignUpVideoGameNativeActivity::class.java)
            val button = contest.findViewById<TextView>(R.id.startSubmitTv)
            ShopScreens.waitFor { button.text == "立即报名" }
            button.performClick()
            next(SignUpCourseEventActivity::class.java); Unit
        } finally {
            synchronized(store) { store.contestStart = store.now() - 7L * 24 * 3600 * 1000 }
        }
    }
}
