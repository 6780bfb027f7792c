/*
 * Factory object whose every call returns a new AsyncShowProgressUtil.
 */
package com.tellador.customer.teachVideo.manager

import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil

object ProgressUtilFactory : ()->AsyncShowProgressUtil {
    override fun invoke(): AsyncShowProgressUtil {
        return AsyncShowProgressUtil()
    }
}
