/*
 * Handles the result of the keyword input screen for a SlightFlawsVideoListFragment. On an OK
 * result carrying a non-empty "keyWordList", it joins the words and sends them as goodsWord
 * through VideoSameIndustryModel. On success it caches them in PersistKeys and schedules the
 * fragment to reload its video list. Failures go to KeyWordSetIgnore.
 */
package com.tellador.customer.teachVideo.function

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.RxUtils

class KeyWordResultCallback(
    private val fragment: SlightFlawsVideoListFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        result.data?.also { data ->
            val keyWordList = data.getStringArrayListExtra("keyWordList")
            val updateIndustryInfo = UpdateIndustryInfo()
            if (!keyWordList.isNullOrEmpty()) {
                // Words are joined with the ideographic comma, so ["a","b"] becomes "a、b", and the
                // same string is both sent and cached.
                val keyWord = keyWordList.joinToString("、")
                updateIndustryInfo.goodsWord = keyWord
                VideoSameIndustryModel.instance.updateIndustryInfo(
                    fragment.requireContext(),
                    updateIndustryInfo,
                    {
                        //存缓存
                        PersistKeys.setGoodsWord(keyWord)
                        RxUtils.scheduleDelayed(20L) {
                            //刷新
                            fragment.loadVideoList()
                        }
                    },
                    KeyWordSetIgnore
                )
            }
        }
    }
}
