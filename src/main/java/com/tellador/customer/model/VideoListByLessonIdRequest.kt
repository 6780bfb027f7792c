/*
 * Turns the techGetCourseListByVideoId call into a function value through Kotlin interface
 * delegation, so invoke(api, body) calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechStageCourseInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::techGetCourseListByVideoId; the caller passes both the service and the
 * body for each request.
 */
private class VideoListByLessonIdRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<TechStageCourseInfoResult>>
    by ApiService::techGetCourseListByVideoId {
        /**
         * Private to this file. It is created once when the companion loads.
         */
        companion object{
            /**
             * Shared stateless instance, so callers need not allocate one per request.
             */
            val instance=VideoListByLessonIdRequest()
        }
    }
