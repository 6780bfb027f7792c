/*
 * Exposes the service's getNotifyVideoDetail call as a reusable function object that yields one
 * LessonContentModel result. The body is forwarded as given, even when null, and the Observable is
 * returned without added operators.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object GetNotifyVideoDetailFunction : (ApiService, RequestBody?) -> Observable<HttpResult<LessonContentModel>> {
    override operator fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<LessonContentModel>> {
        return api.getNotifyVideoDetail(body)
    }
}
