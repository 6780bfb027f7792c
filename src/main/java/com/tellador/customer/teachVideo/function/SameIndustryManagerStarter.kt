package com.tellador.customer.teachVideo.function

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.teachVideo.manager.SameIndustryManagerActivity
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * From `IndustryVideoListFragment.onConfigLessonListPlayAdapterHelper`.
 *
 * Opens [SameIndustryManagerActivity] if the fragment is still usable.
 *
 * @param fragment the fragment whose activity starts the screen.
 * @param bundle the arguments bundle to pass to [SameIndustryManagerActivity].
 */
class SameIndustryManagerStarter(
    private val fragment: Fragment,
    private val bundle: Bundle?,
) : Runnable {

    override fun run() {
        // Skips the launch once the fragment is no longer alive, so a late callback does not start
        // a screen.
        if (fragment.isAlive) {
            // The non-null assertion on activity depends on the isAlive check above.
            ActivityLauncher.startActivityWithOptions(
                fragment.activity!!,
                SameIndustryManagerActivity::class.java,
                bundle,
                true,
            )
        }
    }
}
