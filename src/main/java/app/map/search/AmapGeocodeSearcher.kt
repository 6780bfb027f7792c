/*
 * Wraps the AMap search services: forward and reverse geocoding, city-limited input tips and a
 * camera move. Each geocoding call first stores its query and callback in shared fields. It then
 * starts an async search on one lazily built GeocodeSearch, whose GeocodeListener reads those
 * fields back, so only the latest request of each kind gets its callback. Input tips use a fresh
 * Inputtips per call, with a TipsListener that detaches itself after one reply.
 */
package app.map.search

import android.content.Context
import android.util.Log
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeAddress
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object AmapGeocodeSearcher {
    @JvmField val instance: AmapGeocodeSearcher = this

    /**
     * These hold the latest queries, which GeocodeListener compares with each reply to drop
     * answers to older requests.
     */
    internal var geocodeQuery: GeocodeQuery? = null
    internal var regeocodeQuery: RegeocodeQuery? = null

    /**
     * Callbacks for the latest request of each kind; a new call overwrites the previous one.
     */
    internal var geocodeCallback: ((Collection<GeocodeAddress>) -> Unit)? = null
    internal var regeocodeCallback: ((RegeocodeAddress) -> Unit)? = null

    private var geocodeSearch: GeocodeSearch? = null
    private var geocodeListener: GeocodeSearch.OnGeocodeSearchListener? = null
    /**
     * Captured when the object is first initialized; searchInputTips measures against it.
     */
    private val startTime = System.currentTimeMillis()

    @JvmStatic
    fun reverseGeocode(latlonPoint: LatLonPoint, cb: (RegeocodeAddress) -> Unit) {
        // The query uses a radius of 50000 and AMAP coordinates, and is stored before the search
        // starts so the listener can match the reply.
        val query = RegeocodeQuery(latlonPoint, 50000f, GeocodeSearch.AMAP).also {
            this.regeocodeQuery = it
        }
        this.regeocodeCallback = cb
        initGeocodeSearch()
        this.geocodeSearch?.getFromLocationAsyn(query)
    }

    fun geocode(address: String, city: String, cb:(Collection<GeocodeAddress>) ->Unit){
        val query = GeocodeQuery(address, city).also {
            this.geocodeQuery = it
        }
        this.geocodeCallback = cb
        initGeocodeSearch()
        this.geocodeSearch?.getFromLocationNameAsyn(query)
    }

    fun initGeocodeSearch(){
        if (geocodeSearch == null) {
            geocodeSearch = GeocodeSearch(AppContextHolder.appContext())
        }
        if (geocodeListener == null) {
            geocodeListener = GeocodeListener()
        }
        // Clearing and then setting the listener reattaches the shared GeocodeListener on every
        // call, even when the searcher already existed.
        geocodeSearch?.setOnGeocodeSearchListener(null)
        geocodeSearch?.setOnGeocodeSearchListener(geocodeListener)
    }

    fun searchInputTips(ctx: Context, text: String, city: String, callback: ((List<Tip>) -> Unit)?){
        // Requests made within 200 ms of startTime are dropped without invoking the callback.
        if(System.currentTimeMillis() - startTime < 200){
            return
        }
        val query = InputtipsQuery(text, city)
        query.cityLimit = true
        var inputTips: Inputtips? = Inputtips(ctx, query)
        val inputTipsListener = TipsListener(inputTips, callback)
        inputTips?.setInputtipsListener(inputTipsListener)
        inputTips?.requestInputtipsAsyn()
    }

    fun zoomToLocation(map: AMap?, latLng: LatLng) {
        Log.e("AmapGeocodeSearcher", "zoomToLocation $latLng zoom to 14f")
        // Moves the camera at once to zoom level 14; a null map does nothing.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
    }
}
