/*
 * Exposes the service's industryVideoSearch call as a function object whose result is a plain
 * ArrayList of lessons rather than a paged result. The body is forwarded unchanged, and the
 * Observable is returned without added operators.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody
import java.util.ArrayList

object IndustryVideoSearchFunction : (ApiService, RequestBody?) -> Observable<HttpResult<ArrayList<LessonContentModel>>> {
    override operator fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<ArrayList<LessonContentModel>>> {
        return api.industryVideoSearch(body)
    }
}
