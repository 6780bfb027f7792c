/*
 * Gets a single AMap location fix through one stored client. requestLocation replaces any earlier
 * client, reports a cached fix at once if there is one, and then starts a fresh request. A
 * successful fix is saved on MyApplication, announced with a LocationEvent, passed to blocking and
 * its city persisted. stopLocation destroys the stored client.
 */
package com.tellador.customer.helper

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.entity.eventbus.LocationEvent
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.EventBusUtils

/**
 * 处理程序定位
 */
object LocationHelper {

    private var locationClient: AMapLocationClient? = null

    /**
     * 请求高德地图定位功能
     */
    @JvmStatic
    fun requestLocation(blocking: ((AMapLocation?) -> Unit)? = null) {
        //避免重复定位
        if (null != locationClient) {
            // Destroying the previous client means only the newest request can still deliver
            // results.
            locationClient?.onDestroy()
            locationClient = null
        }
        // This local shadows the field, and the field is only updated once setup is done.
        val locationClient = AMapLocationClient(myAppContext())
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                // Only an errorCode of 0 counts as success; a null or failed location is passed to
                // blocking as null.
                if (null != location && (location.errorCode == 0)) {
                    println("获取到了定位 $location")
                    MyApplication.peekInstance().location = location
                    EventBusUtils.post(LocationEvent())
                    blocking?.invoke(location)
                    PersistKeys.setCity(location.city)
                } else {
                    blocking?.invoke(null)
                }
            }
        })
        val option = AMapLocationClientOption()
        // A once-only option makes the client stop after one fix instead of updating repeatedly.
        option.isOnceLocation = true
        locationClient.setLocationOption(option)
        this.locationClient = locationClient
        // blocking may therefore run twice: first with the cached fix, then with the fresh result.
        if (null != locationClient.lastKnownLocation && blocking != null) {
            blocking.invoke(locationClient.lastKnownLocation)
        }
        locationClient.startLocation()
    }

    fun stopLocation() {
        if (null != locationClient) {
            locationClient?.onDestroy()
            locationClient = null
        }
    }
}
