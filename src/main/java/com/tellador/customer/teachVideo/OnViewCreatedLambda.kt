/*
 * When invoked, schedules the cover image load with a delay of 133 through
 * RxUtils.scheduleDelayed, only if the fragment's firstFrameFlag is currently set.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.util.RxUtils

internal class OnViewCreatedLambda(val fragment: VideoFullFullPageFragmentNewStyle) : () -> Unit {

    override fun invoke() {
        checkFirstFrame()
    }

    private fun checkFirstFrame() {
        val frameLoadedCallback = FrameLoadedCallback(this)
        if (fragment.firstFrameFlag.get()) {
            RxUtils.scheduleDelayed(133L, DelayedInvokeRunnable(frameLoadedCallback))
        }
    }
}
