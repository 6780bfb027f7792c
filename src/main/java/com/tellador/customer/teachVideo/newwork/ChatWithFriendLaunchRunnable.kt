/*
 * Builds a deferred screen launch: the returned Runnable starts ChatWithFriendActivity from the
 * given activity through ActivityLauncher. It passes along the extras bundle, a fixed true flag
 * and the options bundle, and does nothing until it is run.
 */
package com.tellador.customer.teachVideo.newwork

import android.app.Activity
import android.os.Bundle
import com.tellador.customer.teachVideo.function.ChatWithFriendActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

private fun chatWithFriendLaunchRunnable(activity: Activity, bundle: Bundle?, options: Bundle?): Runnable = Runnable {
                    ActivityLauncher.startActivityWithOptions(
                        activity,
                        ChatWithFriendActivity::class.java,
                        bundle,
                        true,
                        options
                    )
                }
