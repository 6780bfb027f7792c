/*
 * Exposes the service's flushIndustryVideoById call as a function object. It can be passed
 * wherever an (ApiService, RequestBody?) -> Observable is expected, and it hands the body on
 * unchanged, null included.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object FlushIndustryVideoByIdFunction : (ApiService, RequestBody?) -> Observable<HttpResult<EmptyResult>> {
    override operator fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<EmptyResult>> {
        return api.flushIndustryVideoById(body)
    }
}
