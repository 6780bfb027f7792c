package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.os.Bundle
import com.tellador.customer.teachVideo.function.VideoPlayActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * Opens VideoPlayActivity; the extras bundle and the options bundle go to the launcher as
 * separate arguments, with true between them.
 */
class OpenVideoPlayRunnable(
    private val activity: Activity,
    private val bundle: Bundle,
    private val options: Bundle
) : Runnable {
    override fun run() {
        ActivityLauncher.instance.startActivityWithOptions(
            activity,
            VideoPlayActivity::class.java,
            bundle,
            true,
            options
        )
    }
}
