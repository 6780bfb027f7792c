/*
 * Turns the techVideoAddOnTopAction call into a function value through Kotlin interface
 * delegation, so invoke(api, body) calls that method on api with body.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Delegates to ApiService::techVideoAddOnTopAction, which returns an empty result payload.
 */
private class TechVideoAddOnTopRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>>
    by ApiService::techVideoAddOnTopAction {
    /**
     * Private to this file. The class keeps no fields, so one instance is reused.
     */
    companion object {
        /**
         * Shared stateless instance.
         */
        val instance = TechVideoAddOnTopRequest()
    }
}
