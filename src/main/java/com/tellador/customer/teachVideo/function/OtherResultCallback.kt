/*
 * Acts on the launched screen's result only when it is RESULT_OK with data, building an
 * UpdateIndustryInfo from the keyWordList and industryType extras. The result goes to
 * VideoSameIndustryModel.updateIndustryInfo. On success, the joined peer trade is stored and the
 * fragment's video list reloads after a short delay. Failure text goes to NoOpTextConsumer.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.RxUtils

/**
 * From `IndustryVideoListFragment.initOther`.
 */
class OtherResultCallback(
    private val fragment: IndustryVideoListFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val levelAndPeer = data.getStringArrayListExtra("keyWordList")
                // A missing industryType extra defaults to 2.
                val industryType = data.getIntExtra("industryType", 2)
                var flag = 2
                var peerTrade = ""
                val updateInfo = UpdateIndustryInfo().apply {
                    if (!levelAndPeer.isNullOrEmpty()) {
                        // For example, ["A", "B"] becomes "A、B"; an empty or missing list leaves
                        // peerTrade empty, and that empty value is still saved to PersistKeys on
                        // success.
                        peerTrade = levelAndPeer.joinToString("、")
                        this.peerTrade = peerTrade
                    }
                    // A negative industryType is left off the request.
                    if (industryType >= 0) {
                        this.industryType = industryType
                    } else {
                        flag = 1
                    }
                }
                if (flag >= 1) {
                    VideoSameIndustryModel.updateIndustryInfo(fragment.requireContext(), updateInfo, {
                        PersistKeys.setIndustryPeerTrade(peerTrade)
                        RxUtils.scheduleDelayed(20) {
                            fragment.loadVideoList()
                        }
                    }, NoOpTextConsumer)
                }
            }
        }
    }
}
