/*
 * Tests the teaching tab's stage list through TeachingScreens, whose members (shop, mainTab,
 * shown, clickRow, row, next, idle) are in scope through with(screens). stages finds the one
 * CourseTopPlayVideoListFragment shown on main tab 1 and returns its stage list. One test reads
 * the extras of the intent that a stage row starts. The other opens ClassificationOnTopActivity
 * from the last row, pins a stage and then unpins it.
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.teachVideo.newwork.ObtainVideoListByCourseTypeAndStageActivity
import com.tellador.customer.view.ShopScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The teaching tab's online courses: a course type's stages, a stage's videos and pinning stages to the top. */
@RunWith(RobolectricTestRunner::class)
class CourseTypesJobsTest {
    private val screens = TeachingScreens()

    @After
    fun close() = screens.close()

    private fun stages() = with(screens) {
        // single fails if no such fragment, or more than one, is shown.
        mainTab(1).shown<CourseTopPlayVideoListFragment>().single().requireView().findViewById<RecyclerView>(R.id.topGradeListRv)
    }

    @Test
    fun aStageOpensTheListOfItsCourseTypeAndStage() = with(screens) {
        clickRow(stages(), 1)
        val opened = shadowOf(shop.app).nextStartedActivity
        assertEquals(ObtainVideoListByCourseTypeAndStageActivity::class.java.name, opened.component!!.className)
        assertEquals(1, opened.getIntExtra("courseType", -1)) // 语文, as the dictionary numbers it
        assertEquals(2, opened.getIntExtra("stage", -1)) // 初中, the dictionary's second stage
        assertEquals("初中", opened.getStringExtra("lessonTypeName"))
    }

    @Test
    fun pinningAStageMovesItToTheTopListAndBack() = with(screens) {
        val stages = stages()
        // The last row opens the pinning screen rather than a video list.
        clickRow(stages, stages.adapter!!.itemCount - 1)
        val pin = next(ClassificationOnTopActivity::class.java)
        val onTop = pin.findViewById<RecyclerView>(R.id.hasOnTopRv)
        val notOnTop = pin.findViewById<RecyclerView>(R.id.notOnTopRv)
        assertEquals(0, onTop.adapter!!.itemCount)
        ShopScreens.tap(row(notOnTop, 1).findViewById<View>(R.id.clickTopRegion)); idle()
        val me = synchronized(shop.api.store) { shop.api.store.userByTel(shop.tel)!!.get("id").asInt }
        // Pins are stored as colon-joined keys that begin with the user's id, e.g. 5:1:2:1 for
        // user 5.
        assertTrue(synchronized(shop.api.store) { "$me:1:2:1" in shop.api.store.tops })
        assertEquals(1, onTop.adapter!!.itemCount)
        assertEquals(2, notOnTop.adapter!!.itemCount)
        ShopScreens.tap(row(onTop, 0).findViewById<View>(R.id.clickTopRegion)); idle()
        assertEquals(0, onTop.adapter!!.itemCount)
        // The three stages move between the lists: first one pinned and two left, then none pinned
        // and all three left.
        assertEquals(3, notOnTop.adapter!!.itemCount)
    }
}
