/*
 * Wraps ApiService.getVideoCommentCount as a callable object, so callers write instance(api, body)
 * and get back the same Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class CommentCountCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<String>> {
        return api.getVideoCommentCount(body)
    }

    companion object {
        /**
         * Holds no state, so this single object can be shared.
         */
        val instance = CommentCountCall()
    }
}
