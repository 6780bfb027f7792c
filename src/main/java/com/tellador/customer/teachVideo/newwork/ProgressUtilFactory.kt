/*
 * A singleton function object that returns a new AsyncShowProgressUtil on every call.
 */
package com.tellador.customer.teachVideo.newwork

import com.ixsatix.bclient.stores.util.AsyncShowProgressUtil

object ProgressUtilFactory : () -> AsyncShowProgressUtil {
    override fun invoke(): AsyncShowProgressUtil {
        return AsyncShowProgressUtil()
    }
}
