/*
 * A stateless singleton that, given an ApiService and a prepared request body, returns the
 * Observable from addVideoPraise, whose result carries an Int.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoPraiseRequest : Function2<ApiService, RequestBody, Observable<HttpResult<Int>>> {
    override fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<Int>> {
        return api.addVideoPraise(body)
    }
}
