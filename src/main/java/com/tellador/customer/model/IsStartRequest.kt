/*
 * A stateless singleton that needs only an ApiService, with no body, and returns the Observable
 * from actIsStart, whose result carries an ActStartTimeResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.ActStartTimeResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object IsStartRequest : Function1<ApiService, Observable<HttpResult<ActStartTimeResult>>> {

    override fun invoke(api: ApiService): Observable<HttpResult<ActStartTimeResult>> {
        return api.actIsStart()
    }
}
