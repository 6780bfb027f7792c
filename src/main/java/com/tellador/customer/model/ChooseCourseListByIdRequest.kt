/*
 * Binds the chooseCourseListById call to a function object: invoking it with an ApiService and a
 * RequestBody forwards the body and returns the Observable of a LessonContentModel list unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object ChooseCourseListByIdRequest :
    (ApiService, RequestBody) -> Observable<HttpResult<List<LessonContentModel>>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<List<LessonContentModel>>> {
        return api.chooseCourseListById(body)
    }
}
