/*
 * Binds the cancelVideoCollect call to a function object, so invoking it with an ApiService and a
 * RequestBody forwards the body and returns that call's Observable as is.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object DelVideoCollectRequest : (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<EmptyResult>> {
        return api.cancelVideoCollect(body)
    }
}
