/*
 * Triggers a location request and discards the result through EmptyLocationListener.
 */
package com.tellador.customer.view.fragment

import com.tellador.customer.helper.LocationHelper

object LocationUpdateAction : (() -> Unit) {
    override fun invoke() {
        LocationHelper.requestLocation(EmptyLocationListener)
    }
}
