/*
 * Receives AMap geocode and reverse-geocode replies and routes them to the callbacks stored in
 * AmapGeocodeSearcher. A reply is delivered only when its result code is success and its query
 * equals the one last stored there. Answers to superseded requests are dropped without notice.
 */
package app.map.search

import android.util.Log
import com.amap.api.services.core.AMapException
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult

class GeocodeListener internal constructor(): GeocodeSearch.OnGeocodeSearchListener {
    override fun onGeocodeSearched(result: GeocodeResult?, resultCode: Int) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeQuery() == AmapGeocodeSearcher.geocodeQuery) {
                val geocodeAddressList =
                    result.getGeocodeAddressList()
                // A null or empty address list produces no callback; otherwise each address is
                // logged before the whole list is passed on.
                if (geocodeAddressList != null && geocodeAddressList.size > 0) {
                    for (address in result.getGeocodeAddressList()) {
                        Log.e("AABB", address.getFormatAddress())
                    }
                    AmapGeocodeSearcher.geocodeCallback?.invoke(geocodeAddressList)
                }
            }
        }
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, resultCode: Int) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            val regeocodeQuery = result?.regeocodeQuery
            val regeocodeAddress = result?.regeocodeAddress
            // A null result or a null address never reaches the callback, even when the query
            // matches.
            if (regeocodeQuery == AmapGeocodeSearcher.regeocodeQuery && regeocodeAddress != null) {
                AmapGeocodeSearcher.regeocodeCallback?.invoke(regeocodeAddress)
            }
        }
    }

}
