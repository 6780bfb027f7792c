/*
 * Walks the famous-teacher screens under Robolectric with a TeachingScreens harness and checks
 * them against the seeded teacher in the store. The fields read that teacher's id and number of
 * videos once per test instance, under the store's lock, and the tests compare list sizes and
 * header texts with them. famousTab taps into the teaching tab's famous-teacher fragment and
 * returns its view, which is where three of the tests start. The fourth test hosts the lesson
 * fragment directly in a bare activity to check that the fragment refills its list when its view
 * is destroyed and made again.
 */
package com.tellador.customer.teachVideo.newwork

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tellador.customer.R
import com.tellador.customer.teachVideo.TeachingScreens
import com.tellador.customer.view.ShopScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Famous teachers: a stage's teachers, a teacher's detail with its courses, lessons and evaluations. */
@RunWith(RobolectricTestRunner::class)
class TeacherJobsTest {
    /**
     * Built per test instance, as JUnit creates one for each test, and released by close.
     */
    private val screens = TeachingScreens()
    private val store = screens.shop.api.store
    /**
     * The !! throws a NullPointerException when the seed holds no user with the teacher's number.
     */
    private val teacher = synchronized(store) { store.userByTel("13800000000")!!.get("id").asInt }
    /**
     * Counts every stored video of the teacher, whatever its source; three tests compare a list
     * size or the header count with it.
     */
    private val lessons = synchronized(store) { store.videos.count { it.get("userId").asInt == teacher } }

    @After
    fun close() = screens.close()

    private fun famousTab() = with(screens) {
        val main = mainTab(1)
        // The famous-teacher button sits on the second main tab; idle lets the switch to its
        // fragment finish.
        ShopScreens.tap(main.findViewById<View>(R.id.famousTeacherBtn)); idle()
        // single throws unless exactly one such fragment is shown; its view is what the tests
        // search.
        main.shown<FamousTeacherVideoListByCourseTypeFragment>().single().requireView()
    }

    @Test
    fun aStageListsItsTeachersAndOneShowsItsLessonsAndTakesAFollow() = with(screens) {
        clickRow(famousTab().findViewById(R.id.topGradeListRv), 0)
        val teachers = next(TeacherCourseListWithCourseTypeActivity::class.java)
        // texts collects every text under the window's decor view, so the name counts wherever it
        // is drawn.
        assertTrue(texts(teachers.window.decorView).contains("王老师"))
        clickRow(teachers.findViewById(R.id.recyclerView), 0)
        val detail = next(FamousTeacherNewDetailActivity::class.java)
        assertEquals("王老师", detail.findViewById<TextView>(R.id.titleView).text.toString())
        val lessonRows = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds one item per lesson of the teacher, the same count as the lessons
        // field.
        assertEquals(lessons, lessonRows.adapter!!.itemCount)
        assertTrue(lessonRows.childCount > 0) // laid out under the teacher's header
        ShopScreens.tap(detail.findViewById<View>(R.id.focusButton)); idle()
        val me = synchronized(store) { store.userByTel(shop.tel)!!.get("id").asInt }
        // A follow is stored as "<follower>:<teacher>:...", so a prefix match finds it whatever
        // comes after.
        assertTrue(synchronized(store) { store.focuses.any { it.startsWith("$me:$teacher:") } })
    }

    @Test
    fun aLessonsTeacherOpensWithIntroEvaluationsAndCourses() = with(screens) {
        val evaluations = synchronized(store) {
            // A type-2 comment on the teacher is added before counting, so the expected count
            // includes any the seed already held: one seeded plus this one would read "(2)".
            store.videoComments.add(com.google.gson.JsonObject().apply {
                addProperty("id", store.id()); addProperty("outId", teacher); addProperty("type", 2); addProperty("content", "讲得好")
            })
            store.videoComments.count { it.get("type").asInt == 2 && it.get("outId").asInt == teacher }
        }
        val list = famousTab().findViewById<RecyclerView>(R.id.lessonListRv)
        ShopScreens.waitFor { list.childCount > 0 } // the tab lays its rows out
        ShopScreens.tap(list.getChildAt(0).findViewById<View>(R.id.teachDetailRegion)); idle(300)
        val detail = next(FamousTeacherDetailActivity::class.java)
        assertTrue(texts(detail.window.decorView).containsAll(listOf("王老师", "小学语文老师")))
        val pager = detail.findViewById<ViewPager2>(R.id.viewPager2)
        // Page 1 of the pager holds the evaluations; false switches without animation, so idle
        // completes the change.
        pager.setCurrentItem(1, false); idle()
        assertTrue(texts(detail.window.decorView).contains("($evaluations)"))
        pager.setCurrentItem(2, false); idle()
        // Page 2 holds the courses; single fails unless exactly one course fragment exists.
        val courses = detail.supportFragmentManager.fragments.filterIsInstance<TeacherDetailCourseListFragment>().single()
        assertEquals(lessons, courses.requireView().findViewById<RecyclerView>(R.id.courseListRv).adapter!!.itemCount)
    }

    @Test
    fun aTeachersDetailKeepsItsCourseCountOnceTheTeacherLoads() = with(screens) {
        clickRow(famousTab().findViewById(R.id.topGradeListRv), 0)
        clickRow(next(TeacherCourseListWithCourseTypeActivity::class.java).findViewById(R.id.recyclerView), 0)
        val detail = next(FamousTeacherNewDetailActivity::class.java); idle()
        assertEquals("王老师", detail.findViewById<TextView>(R.id.titleView).text.toString())
        // The header must keep the lesson count after the teacher loads: with 3 lessons it reads
        // "3个视频 · 0次获赞".
        assertEquals("${lessons}个视频 · 0次获赞", detail.findViewById<TextView>(R.id.subInfoLayout).text.toString())
    }

    @Test
    fun aCoursesLessonListShowsItsLessonsAgainWhenItsViewIsMadeAgain() = with(screens) {
        // The id of the teacher's first stored video serves as the page's courseId argument.
        val lesson = synchronized(store) { store.videos.first { it.get("userId").asInt == teacher }.get("id").asInt }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lessonsPage = LessonPerCourseInfoFragment().apply { arguments = bundleOf("courseId" to lesson) }
        // commitNow attaches the page at once, so its view exists before the first wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, lessonsPage).commitNow()
        fun shown() = lessonsPage.view?.findViewById<RecyclerView>(R.id.lessonListRv)?.adapter?.itemCount ?: 0
        ShopScreens.waitFor { shown() > 0 }
        // Replacing the page while adding the change to the back stack destroys the page's view
        // but keeps the fragment itself.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment()).addToBackStack(null).commit(); idle(300)
        host.supportFragmentManager.popBackStack(); idle(300) // back: the page's view is made again
        // The remade view must fill its list again rather than stay empty.
        ShopScreens.waitFor { shown() > 0 }
    }
}
