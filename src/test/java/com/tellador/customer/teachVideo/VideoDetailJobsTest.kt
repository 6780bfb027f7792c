/*
 * Robolectric tests of the video detail screen and the full-screen player, run against
 * StandInApi's store. The first test seeds the store under its lock and signs in a new user by
 * writing the token to PersistKeys. It opens IndustryVideoDetailActivity with a LessonContentModel
 * parsed from the seeded JSON, follows the double tap into VideoFullPageActivity, then taps like
 * and comment on the resumed page and checks what the store recorded. The second test opens the
 * player straight from VideoFullPageActivity.start and checks that back finishes it.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.function.IndustryVideoDetailActivity
import com.tellador.customer.view.ShopScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.StandInApi

/** A video's detail, its related videos and the full-screen player with its like and comments, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailJobsTest {
    /**
     * start() is called once per test instance. Every read or change of api.store below holds
     * synchronized(api.store).
     */
    private val api = StandInApi.start()

    private fun idle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        // idleFor advances the paused main looper's clock 20 ms and runs what falls due. The real
        // sleep beside it leaves time for threads that answer requests.
        while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }
    }

    /**
     * Depth-first: a fragment comes before its child managers' trees, so pages and dialogs nested
     * as child fragments are found too.
     */
    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    private fun FragmentActivity.fragments() = supportFragmentManager.fragments.flatMap { all(it) }

    private fun doubleTap(v: View) {
        val t = SystemClock.uptimeMillis()
        // Two down/up pairs at (5, 5) whose downs are 100 ms apart, each up 50 ms after its down.
        // That is well inside GestureDetector's double-tap window, so it reads as one double tap,
        // not two single taps.
        for (at in longArrayOf(t, t + 100)) {
            v.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            v.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        idle(500)
    }

    @Test
    fun peerDetailListsRelatedVideosAndItsDoubleTappedPlayerTakesALikeAndAComment() {
        val (me, video) = synchronized(api.store) {
            // Copies an existing source-3 video and gives the copy a fresh id, used for both id
            // and vid, and a new name. The store then holds a second such video that can appear
            // among the related ones.
            val first = api.store.videos.first { it.get("source").asInt == 3 }
            api.store.videos += first.deepCopy().apply { val id = api.store.id(); addProperty("id", id); addProperty("vid", id); addProperty("name", "文具零售") }
            val user = api.store.newUser("13912347101")
            // The user's id is kept so the praise key and the comment's userId can be matched
            // later.
            PersistKeys.token = api.store.signIn(user).get("token").asString
            user.get("id").asInt to first
        }
        // The screen gets the original store JSON converted by Gson, so item.id equals that stored
        // video's id.
        val item = com.google.gson.Gson().fromJson(video, com.tellador.customer.model.entity.res.LessonContentModel::class.java)
        val detail = Robolectric.buildActivity(IndustryVideoDetailActivity::class.java,
            Intent().putExtras(bundleOf("LessonContentModel" to item))).setup().get()
        idle()
        val related = detail.findViewById<RecyclerView>(R.id.nextPlayRecyclerView)
        // The copy added above is one candidate. The check allows for other videos already in the
        // store, so it asks for at least one.
        assertTrue(related.adapter!!.itemCount >= 1)

        doubleTap(detail.findViewById(R.id.topPlayer))
        // Robolectric records the started Intent without launching it, so the test builds
        // VideoFullPageActivity from that Intent itself.
        val opened = shadowOf(detail).nextStartedActivity
        assertEquals(VideoFullPageActivity::class.java.name, opened.component!!.className)
        val full = Robolectric.buildActivity(VideoFullPageActivity::class.java, opened).setup().get()
        idle(2500)
        // The player can hold several page fragments at once. The resumed one is the page in
        // front.
        val page = full.fragments().filterIsInstance<VideoFullFullPageFragmentNewStyle>().first { it.isResumed }
        full.fragments().filterIsInstance<VideoFullFullPageFragmentNewStyle>().forEach { println("PAGE ${it.isResumed} ${it.view?.findViewById<View>(R.id.floatingCommentListRv)} ${it.view?.findViewById<View>(R.id.praiseActionIv)} ${it.view}") }
        assertEquals("王老师", page.requireView().findViewById<TextView>(R.id.techNameTv).text.toString())
        ShopScreens.tap(page.requireView().findViewById<View>(R.id.praiseActionIv)); idle()
        // Praises are kept as "userId:videoId" strings: user 12 liking video 40 gives "12:40".
        assertTrue(synchronized(api.store) { "$me:${item.id}" in api.store.praises })
        ShopScreens.tap(page.requireView().findViewById<View>(R.id.commentPanelTv)); idle()
        // The comment dialog is a child fragment of the page, found by its "videoComment" tag, not
        // in the activity's own manager.
        val dialog = page.childFragmentManager.findFragmentByTag("videoComment")!!.requireView()
        dialog.findViewById<EditText>(R.id.inputCommentEt).setText("讲得清楚")
        ShopScreens.tap(dialog.findViewById<View>(R.id.clickSubmitBtn)); idle()
        // last takes the newest comment whose outId is this video, so earlier comments on it do
        // not stand in for the new one.
        val comment = synchronized(api.store) { api.store.videoComments.last { it.get("outId").asInt == item.id } }
        assertEquals(me, comment.get("userId").asInt)
        assertEquals("讲得清楚", comment.get("content").asString)
    }

    @Test
    fun backOnTheFullScreenPlayerInPortraitLeavesIt() {
        val video = synchronized(api.store) { api.store.videos.first { it.get("source").asInt == 3 } }
        val item = com.google.gson.Gson().fromJson(video, com.tellador.customer.model.entity.res.LessonContentModel::class.java)
        val full = Robolectric.buildActivity(VideoFullPageActivity::class.java,
            VideoFullPageActivity.start(VideoFullRequestVideoListMethod.empty(), org.robolectric.RuntimeEnvironment.getApplication(), item)).setup().get()
        idle()
        // Back goes through the OnBackPressedDispatcher, so any callbacks the activity registered
        // run before it decides to finish.
        full.onBackPressedDispatcher.onBackPressed()
        assertTrue(full.isFinishing)
    }
}
