/*
 * Deferred task that opens the user video detail screen with the stored bundle.
 */
package com.tellador.customer.teachVideo.chat

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

private class StartActivityRunnable(
    private val fragment: Fragment,
    private val bundle: Bundle
) : Runnable {
    override fun run() {
        // Checked when the task runs, since the fragment may have gone away after it was queued,
        // and only then is activity asserted non-null.
        if (isFragmentAlive(fragment)) {
            ActivityLauncher.startActivity(
                fragment.activity!!,
                ClickSeeUserVideoDetailActivity::class.java,
                bundle,
                true
            )
        }
    }
}
