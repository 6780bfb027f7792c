/*
 * A location callback that ignores its result, for places that only need a request triggered.
 */
package com.tellador.customer.view.fragment

import com.amap.api.location.AMapLocation

object EmptyLocationListener : ((AMapLocation?) -> Unit) {
    override fun invoke(location: AMapLocation?) {
        onLocation(location)
    }

    private fun onLocation(location: AMapLocation?) {}
}
