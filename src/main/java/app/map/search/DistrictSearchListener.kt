/*
 * Hands one DistrictSearch reply, which may be null, to a Consumer, and only then clears itself as
 * that search's listener.
 */
package app.map.search

import androidx.core.util.Consumer
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch

internal class DistrictSearchListener(val consumer: Consumer<DistrictResult>, val districtSearch: DistrictSearch): DistrictSearch.OnDistrictSearchListener {
    override fun onDistrictSearched(result: DistrictResult?) {
        consumer.accept(result)
        // one-shot listener: detach after the first result
        districtSearch.setOnDistrictSearchListener(null)
    }

}
