/*
 * Counts rapid clicks on one view and fires a callback on the count-th click, then starts over.
 */
package clicks

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] once the view has been clicked [count] times in a row, each click within
 * [intervalMs] of the one before.
 */
class MultiClickListener(
    private val count: Int,
    private val intervalMs: Long = 500,
    private val action: (View) -> Unit
) : View.OnClickListener {
    private var clicks = 0
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.uptimeMillis()
        // A gap longer than intervalMs restarts the count at 1. With count 3 and 500 ms, clicks at
        // t, t+400 and t+800 fire the action. Clicks at t, t+400 and t+1000 only reach 1 again.
        clicks = if (now - lastClick <= intervalMs) clicks + 1 else 1
        lastClick = now
        if (clicks >= count) {
            clicks = 0
            action(v)
        }
    }
}
