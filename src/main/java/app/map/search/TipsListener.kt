/*
 * Delivers one input-tips reply to its callback on success. It first detaches itself from its
 * Inputtips and drops that reference, so each listener handles a single reply.
 */
package app.map.search

import com.amap.api.services.core.AMapException
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.Tip

internal class TipsListener(private var tipsHolder: Inputtips?, private val tipsCallback: ((List<Tip>) -> Unit)?): Inputtips.InputtipsListener {
    override fun onGetInputtips(tips: List<Tip>?, resultCode: Int) {
        tipsHolder?.setInputtipsListener(null)
        tipsHolder = null
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            tipsCallback?.invoke(tips!!)
        }
    }

}
