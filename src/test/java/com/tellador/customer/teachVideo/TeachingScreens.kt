/*
 * Drives the app's main screen in a Robolectric test and reads its video tabs. mainTab builds
 * NewIndexActivity, keeps its controller in main, and jumps the ViewPager2 to a tab. row and
 * clickRow reach list rows by scrolling. next hands off to ShopScreens for the following screen.
 * idle mixes real sleeps with ShopScreens.idle, so work on other threads and main-looper work both
 * get time. close must run at the end of each test: it closes shop, takes the kept controller
 * through pause, stop and destroy, then empties the process-wide pending-video helper and
 * course-type list.
 */
package com.tellador.customer.teachVideo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tellador.customer.R
import com.tellador.customer.index.NewIndexActivity
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.tellador.customer.teachVideo.db.LocalPendingVideoDbHelper
import com.tellador.customer.view.ShopScreens
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The video screens as the app reaches them: the main screen's tabs for a signed-in user (ShopScreens), their lists and texts. */
class TeachingScreens {
    val shop = ShopScreens()
    private var main: ActivityController<NewIndexActivity>? = null

    /** Lets the main looper and the stand-in's answers run for a while. */
    fun idle(ms: Long = 1500) {
        // The deadline is wall-clock time, not looper time. Each 20 ms sleep lets other threads
        // progress between idles, so the default 1500 ms gives about 75 rounds.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { Thread.sleep(20); ShopScreens.idle() }
    }

    /** The main screen on one of its tabs (1 teaching, 2 damaged goods). */
    fun mainTab(tab: Int): NewIndexActivity = Robolectric.buildActivity(NewIndexActivity::class.java).also { main = it }.setup().get().also {
        idle(2000)
        // smoothScroll false jumps straight to the page without an animation to wait out. The 2000
        // ms idle before it lets the screen's first loads settle on the default tab.
        it.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(tab, false); idle()
    }

    /**
     * Re-exposes VideoScreens' shown<T> here: with(VideoScreens) brings that object's member
     * extension into scope for this activity.
     */
    inline fun <reified T : Fragment> FragmentActivity.shown(): List<T> = with(VideoScreens) { shown<T>() }

    fun texts(v: View?): List<String> = VideoScreens.texts(v)

    /** The list's row at this position, once the screen has laid it out (scrolled to it, as a user would). */
    fun row(list: RecyclerView, position: Int): View {
        ShopScreens.waitFor {
            // A row off screen has no view holder. Scrolling only when it is missing asks the list
            // to lay that row out, and the check is repeated until it appears.
            if (list.findViewHolderForAdapterPosition(position) == null) list.scrollToPosition(position)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun clickRow(list: RecyclerView, position: Int) {
        ShopScreens.tap(row(list, position)); idle(300)
    }

    /**
     * The idle after shop.next gives the newly started screen's first work time to run before the
     * caller looks at it.
     */
    fun <T : android.app.Activity> next(type: Class<T>): T = shop.next(type).also { idle() }

    fun close() {
        shop.close()
        // The null-checked chain lets close run even when mainTab was never called and main is
        // still null.
        main?.pause()?.stop()?.destroy()
        ShopScreens.idle()
        forgetPendingVideoDb()
        // the course dictionary the main screen loaded stays in a process-wide object: a later test starts without it
        (StaticDataObtain::class.java.getDeclaredField("courseTypes").apply { isAccessible = true }.get(StaticDataObtain.instance) as MutableList<*>).clear()
    }

    companion object {
        /** The pending-video database helper is one per process, made with the application of the test that first used it: drop it, so the next test opens its own. */
        fun forgetPendingVideoDb() {
            // The field is static, so Field.set takes null as its receiver. isAccessible = true
            // lets reflection write it whatever its declared visibility.
            LocalPendingVideoDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
