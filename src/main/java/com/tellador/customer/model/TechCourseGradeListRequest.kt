/*
 * Turns the techCourseGradeList call into a function value through Kotlin interface delegation, so
 * invoke(api, body) simply calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoStageWithSourceResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::techCourseGradeList, with the service and body passed on every call.
 */
private class TechCourseGradeListRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<VideoStageWithSourceResult>>
    by ApiService::techCourseGradeList {
    /**
     * Private to this file. One instance is built when the companion loads.
     */
    companion object{
        /**
         * Shared stateless instance.
         */
        val instance=TechCourseGradeListRequest()
    }
}
