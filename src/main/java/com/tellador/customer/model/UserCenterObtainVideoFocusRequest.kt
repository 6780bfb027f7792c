/*
 * Turns the userCenterObtainVideoFocusList call into a function value through Kotlin interface
 * delegation, so invoke(api, body) calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoFocusResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::userCenterObtainVideoFocusList, which returns an unpaged list.
 */
private class UserCenterObtainVideoFocusRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<List<VideoFocusResult>>>
    by ApiService::userCenterObtainVideoFocusList {
    /**
     * Private to this file. The class keeps no fields, so one instance serves every request.
     */
    companion object {
        /**
         * Shared stateless instance.
         */
        val instance= UserCenterObtainVideoFocusRequest()
    }
}
