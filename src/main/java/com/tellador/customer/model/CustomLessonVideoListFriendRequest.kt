/*
 * A stateless singleton, so it can be shared across callers, and nothing is kept between calls.
 * invoke returns the service's paged lesson Observable as is, leaving scheduling, mapping and
 * error handling to whoever subscribes.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Adapts ApiService.loadCustomLessonVideoListFriend to a two-argument function, so callers can
 * pass the request as a value. The body is forwarded unchanged.
 */
internal object CustomLessonVideoListFriendRequest : Function2<ApiService, RequestBody, Observable<HttpResult<PageInfoResult<LessonContentModel>>>>{
    override fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
        return  api.loadCustomLessonVideoListFriend(body)
    }

}
