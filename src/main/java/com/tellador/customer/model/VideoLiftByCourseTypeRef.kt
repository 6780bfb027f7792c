/*
 * Holds the techLiftVideoListByTypeAndStage request as a function object; it turns an ApiService
 * and an optional body into VideoListDataByGradeData.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取课程视频列表
 */
internal object VideoLiftByCourseTypeRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<VideoListDataByGradeData>> {
    /**
     * The body, null included, goes through without checks, and the observable is returned
     * unchanged.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<VideoListDataByGradeData>> = api.techLiftVideoListByTypeAndStage(body)
}
