package com.tellador.customer.teachVideo.function

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * From `IndustryVideoListFragment.onConfigLessonListPlayAdapterHelper`.
 *
 * Opens [ClickSeeUserVideoDetailActivity] if the fragment is still usable.
 *
 * @param fragment the fragment whose activity starts the screen.
 * @param bundle the arguments bundle to pass to [ClickSeeUserVideoDetailActivity].
 */
class ClickSeeUserVideoDetailStarter(
    private val fragment: Fragment,
    private val bundle: Bundle,
) : Runnable {

    override fun run() {
        // Skips the launch once the fragment is no longer alive, so a late callback does not start
        // a screen.
        if (fragment.isAlive) {
            // The non-null assertion on activity depends on the isAlive check above.
            ActivityLauncher.startActivityWithOptions(
                fragment.activity!!,
                ClickSeeUserVideoDetailActivity::class.java,
                bundle,
                true,
            )
        }
    }
}
