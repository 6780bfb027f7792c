/*
 * A stateless singleton function that runs a video search through
 * ApiService.slightFlowsVideoSearch and returns a paged Observable of LessonContentModel results.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object SlightFlowsVideoSearchRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        // Search terms and paging go in the nullable body, which is passed on as given, and the
        // caller subscribes.
        return api.slightFlowsVideoSearch(requestBody)
    }
}
