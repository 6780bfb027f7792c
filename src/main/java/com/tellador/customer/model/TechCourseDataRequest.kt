/*
 * A stateless singleton that, given an ApiService and a prepared request body, returns the
 * Observable from actTechCourseData. Its result carries a list of TechCourseContentDataResult, so
 * an empty list is a possible successful payload.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechCourseContentDataResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object TechCourseDataRequest :
    Function2<ApiService, RequestBody, Observable<HttpResult<List<TechCourseContentDataResult>>>> {

    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<List<TechCourseContentDataResult>>> {
        return api.actTechCourseData(body)
    }

}
