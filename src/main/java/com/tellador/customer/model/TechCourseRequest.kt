/*
 * A stateless singleton that needs only an ApiService and returns the Observable from
 * actTechCourse, whose result carries a list of TechCourseTypeDataResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechCourseTypeDataResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object TechCourseRequest : Function1<ApiService, Observable<HttpResult<List<TechCourseTypeDataResult>>>> {
    override fun invoke(api: ApiService): Observable<HttpResult<List<TechCourseTypeDataResult>>> {
        return api.actTechCourse()
    }
}
