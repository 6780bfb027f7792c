/*
 * Factory object whose every call returns a new VideoStatusHelper.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.teachVideo.useropr.VideoStatusHelper

object VideoStatusHelperFactory : () -> VideoStatusHelper {
    override fun invoke(): VideoStatusHelper {
        return VideoStatusHelper()
    }
}
