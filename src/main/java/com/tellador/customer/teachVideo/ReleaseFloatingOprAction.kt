/*
 * When invoked, calls release on the given floating operations helper.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.teachVideo.function.VideoCommonFloatingOprHelper

class ReleaseFloatingOprAction(private val helper: VideoCommonFloatingOprHelper) : () -> Unit {
    override fun invoke() {
        helper.release()
    }
}
