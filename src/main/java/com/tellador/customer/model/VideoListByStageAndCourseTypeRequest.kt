/*
 * Turns the obtainVideoListByGrade call into a function value through Kotlin interface delegation,
 * so invoke(api, body) calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoListDataByGradeData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::obtainVideoListByGrade; the service and body are taken as call
 * arguments instead of being stored.
 */
private class VideoListByStageAndCourseTypeRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<VideoListDataByGradeData>>
    by ApiService::obtainVideoListByGrade {
        /**
         * Private to this file. It is created once when the companion loads.
         */
        companion object {
            /**
             * A single instance is shared since the delegate keeps no state.
             */
            val instance=VideoListByStageAndCourseTypeRequest()
        }
    }
