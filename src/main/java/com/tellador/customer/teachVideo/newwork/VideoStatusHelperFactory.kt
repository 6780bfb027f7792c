/*
 * A singleton function object that returns a new VideoStatusHelper on every call.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.teachVideo.useropr.VideoStatusHelper

object VideoStatusHelperFactory : () -> VideoStatusHelper {
    override fun invoke(): VideoStatusHelper {
        return VideoStatusHelper()
    }
}
