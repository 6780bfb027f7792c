/*
 * A stateless singleton function that loads industry detail with its video list through
 * ApiService.obtainVideoListWithIndustryDetail as an Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryVideoDetailResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainVideoListWithIndustryDetailRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<IndustryVideoDetailResult>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<IndustryVideoDetailResult>> {
        // The nullable body is passed on as given, and no subscription happens here, so the caller
        // must subscribe.
        return api.obtainVideoListWithIndustryDetail(requestBody)
    }
}
