/*
 * Exposes the service's loadCustomLessonVideoList call as a function object whose result is a
 * PageInfoResult of lessons. The body is forwarded as given, even when null, and the Observable is
 * returned without added operators, so subscribing and threading stay with the caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object LoadCustomLessonVideoListFunction : (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    override operator fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        return api.loadCustomLessonVideoList(body)
    }
}
