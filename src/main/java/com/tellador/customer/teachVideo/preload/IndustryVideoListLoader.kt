/*
 * Fetches the first page of lesson videos, page 1 with 20 items, through VideoSameIndustryModel. A
 * non-empty result goes to VideoSameIndustryModel.setPreloadData, and failures are printed to
 * standard output. preload sets the source type and then calls requestList. requestList picks one
 * of four model loaders by that type and falls back to the same-industry loader for any other
 * value. Results come back only through the success and error callbacks passed down to the model.
 */
package com.tellador.customer.teachVideo.preload

import com.tellador.customer.helper.AppContextHelper
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.persist.PersistKeys

class IndustryVideoListLoader {
    /**
     * Fixed first page, so each request covers only the first 20 items and nothing is paged
     * further.
     */
    private val startPage: Int = 1
    private val pageSize: Int = 20

    /**
     * 列表数据来源类型，决定 requestList 调用的接口
     */
    private var sourceType: Int = 2

    private fun requestList(
        onSuccess: (PageInfoResult<LessonContentModel>) -> Unit,
        onError: (String) -> Unit
    ) {
        val appContext = AppContextHelper.appContext()
        // Type 1 is the only branch that passes the extra PersistKeys.industryPeerTrade argument.
        // Type 2 and the else branch make the same call with the same arguments.
        when (sourceType) {
            1 -> {
                VideoSameIndustryModel.loadVideoListWithSameIndustryScope(
                    appContext,
                    PersistKeys.industryPeerTrade,
                    startPage,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            2 -> {
                VideoSameIndustryModel.loadVideoListWithSameIndustry(
                    appContext,
                    startPage,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            3 -> {
                VideoSameIndustryModel.loadVideoListWithOnlyIndustryIdList(
                    appContext,
                    startPage,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            4 -> {
                VideoSameIndustryModel.loadVideoListHorWithIndustryIdListSpecial(
                    appContext,
                    startPage,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
            else -> {
                VideoSameIndustryModel.loadVideoListWithSameIndustry(
                    appContext,
                    startPage,
                    pageSize,
                    onSuccess,
                    onError
                )
            }
        }
    }

    fun preload() {
        // Forcing type 2 here means preload always goes through loadVideoListWithSameIndustry,
        // whatever sourceType held before.
        sourceType = 2

        // A null or empty list skips setPreloadData, so an empty page stores nothing.
        requestList({ ret ->
            ret.list?.takeIf { it.isNotEmpty() }?.let { lessons ->
                println("xxxx loadVideoListWithSameIndustry preload successfully!")
                VideoSameIndustryModel.setPreloadData(lessons)
            }
        }, { error ->
            println("xxxx load industry's http video list error = $error")
        })
    }
}
