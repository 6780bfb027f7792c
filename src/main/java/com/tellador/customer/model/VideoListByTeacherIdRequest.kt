/*
 * Turns the techGetVideoListByTeacherId call into a function value through Kotlin interface
 * delegation, so invoke(api, body) calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::techGetVideoListByTeacherId, which returns a plain list with no page
 * wrapper.
 */
private class VideoListByTeacherIdRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<List<LessonContentModel>>>
    by ApiService::techGetVideoListByTeacherId {
        /**
         * Private to this file. The class keeps no fields, so it is created once and reused.
         */
        companion object{
            /**
             * Shared stateless instance.
             */
            val instance= VideoListByTeacherIdRequest()
        }
    }
