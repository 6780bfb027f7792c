/*
 * Builds a deferred screen launch: the returned Runnable starts ViewCertificateActivity from the
 * given activity through ActivityLauncher. It forwards the extras bundle, a fixed true flag and
 * the options bundle, and does nothing until it is run.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.os.Bundle
import com.tellador.customer.teachVideo.function.ViewCertificateActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

private fun viewCertificateLaunchRunnable(activity: Activity, bundle: Bundle?, options: Bundle?): Runnable = Runnable {
                ActivityLauncher.startActivityWithOptions(
                    activity,
                    ViewCertificateActivity::class.java,
                    bundle,
                    true,
                    options
                )
            }
