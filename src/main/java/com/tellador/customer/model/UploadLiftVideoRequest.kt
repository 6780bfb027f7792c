/*
 * Turns the addLiftVideoObject call into a function value through Kotlin interface delegation, so
 * invoke(api, param) calls that method on api with the param object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Delegates to ApiService::addLiftVideoObject, which takes an UploadVideoParam object rather than
 * a RequestBody.
 */
private class UploadLiftVideoRequest : (ApiService, UploadVideoParam) -> Observable<HttpResult<EmptyResult>>
        by ApiService::addLiftVideoObject{
    /**
     * Private to this file. The class keeps no fields, so one instance serves every upload.
     */
    companion object{
        /**
         * Shared stateless instance.
         */
        val instance= UploadLiftVideoRequest()
    }
}
