/*
 * When run, starts the native sign-up video game screen from the fragment's activity, with the
 * given bundle, which may be null, and clearTop set.
 */
package com.tellador.customer.teachVideo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.tellador.customer.teachVideo.h5.SignUpVideoGameNativeActivity
import com.ixsatix.bclient.stores.enhance.isUsable
import com.ixsatix.bclient.stores.util.ActivityLauncher

class ShowSignUpRunnable(private val fragment: Fragment, private val bundle: Bundle?): Runnable {
    override fun run() {
        // Usability is checked when the runnable runs, not when it is created, so nothing launches
        // if the fragment is no longer usable by then.
        fragment.takeIf { it.isUsable }?.also {
            ActivityLauncher.startActivityWithOptions(
                it.activity!!,
                SignUpVideoGameNativeActivity::class.java,
                bundle,
                clearTop = true
            )
        }
    }
}
