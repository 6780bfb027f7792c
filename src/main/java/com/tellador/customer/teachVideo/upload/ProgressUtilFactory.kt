/*
 * A shared factory that creates a new AsyncShowProgressUtil instance on every call.
 */
package com.tellador.customer.teachVideo.upload

import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil

object ProgressUtilFactory : ()->AsyncShowProgressUtil{
    override fun invoke(): AsyncShowProgressUtil {
        return AsyncShowProgressUtil()
    }
}
