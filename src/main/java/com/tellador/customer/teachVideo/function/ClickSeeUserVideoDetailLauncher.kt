/*
 * A Runnable that opens ClickSeeUserVideoDetailActivity with the stored bundle through
 * ActivityLauncher.startActivityWithOptions, passing true, but only when the fragment passes its
 * isAlive check.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.teachVideo.newwork.ClickSeeUserVideoDetailActivity
import com.ixsatix.bclient.stores.enhance.isAlive
import com.ixsatix.bclient.stores.util.ActivityLauncher

class ClickSeeUserVideoDetailLauncher(
    private val fragment: Fragment,
    private val bundle: Bundle
) : Runnable {
    override fun run() {
        // If isAlive returns false, run does nothing and no activity is started.
        if (fragment.isAlive()) {
            ActivityLauncher.startActivityWithOptions(
                fragment.activity!!,
                ClickSeeUserVideoDetailActivity::class.java,
                bundle,
                true
            )
        }
    }
}
