/*
 * Starts an asynchronous AMap district search for a region name, returning one level of
 * sub-districts to the caller's Consumer through a DistrictSearchListener.
 */
package app.map.search

import androidx.core.util.Consumer
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.ixsatix.bclient.stores.enhance.AppContextHolder

object DistrictSearcher {
    /**
     * This one query object is shared by every call, and each call rewrites its keywords before
     * attaching it to a new DistrictSearch.
     */
    private val districtQuery = DistrictSearchQuery()
    fun searchDistrict(
        regionStringName: String,
        consumer: Consumer<DistrictResult>
    ) {
        val context = AppContextHolder.appContext()
        val districtSearch = DistrictSearch(context)
        districtQuery.setKeywords(regionStringName)
        districtQuery.setSubDistrict(1)
        districtSearch.setQuery(districtQuery)
        districtSearch.setOnDistrictSearchListener(DistrictSearchListener(consumer, districtSearch))
        districtSearch.searchDistrictAsyn()
    }
}
