/*
 * Turns the techVideoListV3 call into a function value through Kotlin interface delegation, so
 * invoke(api, body) calls that method on api with body and returns a paged lesson list.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Function object delegating to ApiService::techVideoListV3, so the service and request body are
 * supplied at call time rather than captured.
 */
private class VideoListByCourseTypeAndSourceRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>>
    by ApiService::techVideoListV3 {
        /**
         * Private to this file. It is created once when the companion loads.
         */
        companion object {
            /**
             * One shared instance is enough because the class holds no state.
             */
            val instance=VideoListByCourseTypeAndSourceRequest()
        }
    }
