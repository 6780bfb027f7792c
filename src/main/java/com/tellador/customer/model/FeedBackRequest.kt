/*
 * A stateless singleton function object: given an ApiService and a FeebackParam, it returns the
 * Observable from the feedBack call. The parameter is a typed object rather than a raw
 * RequestBody, and the result carries an EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.FeebackParam
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object FeedBackRequest :
    Function2<ApiService, FeebackParam, Observable<HttpResult<EmptyResult>>> {

    override fun invoke(
        api: ApiService,
        param: FeebackParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.feedBack(param)
    }


}
