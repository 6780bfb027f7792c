/*
 * Checks two settings dialogs under Robolectric: AppCacheSizeCalculator.formatSize turning a byte
 * count into text, and ClearCacheDialog's ring, which RxJava's computation scheduler drives and
 * which changes the title only after a full turn. The ring test swaps the computation scheduler
 * for a TestScheduler, so time moves only when the test advances it. resetSchedulers undoes the
 * swap after each test, so the handler does not reach other tests in the same JVM.
 */
package com.tellador.customer.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tellador.customer.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The settings screen's dialogs: the cache size as shown, and the clearing ring that fills to a full turn. */
@RunWith(RobolectricTestRunner::class)
class SettingsDialogsTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    @Test
    fun cacheSizeIsShownInTheLargestUnitWithTwoDecimalsRoundedHalfUp() {
        val calculator = AppCacheSizeCalculator()
        // 512 is below 1024, so it stays in bytes and prints with one decimal. 1034 / 1024 =
        // 1.00977, which rounds half up to 1.01.
        assertEquals("512.0B", calculator.formatSize(512.0))
        assertEquals("1.50KB", calculator.formatSize(1536.0))
        assertEquals("1.01KB", calculator.formatSize(1034.0))
        assertEquals("5.00MB", calculator.formatSize(5.0 * 1024 * 1024))
        assertEquals("1.50GB", calculator.formatSize(1.5 * 1024 * 1024 * 1024))
    }

    @Test
    fun clearingRingAddsFivePerTickTo270ThenTwoAndSaysDoneAtAFullTurn() {
        val clock = TestScheduler()
        // This must run before the dialog is shown, so the dialog's timer is created on the
        // virtual clock and not on real time.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ClearCacheDialog().show(activity.supportFragmentManager, null)
        // Runs the pending fragment transaction, so the dialog is attached and has a view before
        // the test looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as ClearCacheDialog
        val title = dialog.requireView().findViewById<TextView>(R.id.titleTv)
        val before = title.text.toString()

        fun tick(times: Int) = repeat(times) {
            // The test takes 65 ms as one period of the ring's timer. Idling the main looper then
            // delivers each emission to the view.
            clock.advanceTimeBy(65L, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // 54 ticks of 5 reach 270, 45 ticks of 2 reach 360 on tick 99; the tick after it ends the ring.
        tick(99)
        // At 360 the title is still the one it had before clearing began.
        assertEquals(before, title.text.toString())
        tick(1)
        assertEquals("缓存清除完毕", title.text.toString())
    }
}
