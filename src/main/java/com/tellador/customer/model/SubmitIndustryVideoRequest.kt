/*
 * A stateless singleton function that submits an industry video through ApiService, returning an
 * Observable of EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.AddIndustryVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

internal object SubmitIndustryVideoRequest :
    ((ApiService, AddIndustryVideoParam?) -> Observable<HttpResult<EmptyResult>>) {

    override fun invoke(
        api: ApiService,
        param: AddIndustryVideoParam?
    ): Observable<HttpResult<EmptyResult>> {
        // Unlike the other requests, it passes a typed AddIndustryVideoParam, possibly null,
        // instead of a RequestBody, and the caller subscribes.
        return api.submitIndustryVideo(param)
    }
}
