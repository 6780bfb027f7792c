/*
 * A stateless singleton function calling ApiService.obtainVideoListWithNewIndustryDetail, which
 * yields the same IndustryVideoDetailResult type as the non-new variant.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainVideoListWithNewIndustryDetailRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<IndustryVideoDetailResult>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<IndustryVideoDetailResult>> {
        // The body, null included, is forwarded unchanged, and the caller subscribes to the
        // returned Observable.
        return api.obtainVideoListWithNewIndustryDetail(requestBody)
    }
}
