/*
 * A stateless singleton for the comment-praise call: given an ApiService and a prepared request
 * body, it returns the Observable from addCommentPraise, whose result carries an Int.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object CommentPraiseRequest : Function2<ApiService, RequestBody, Observable<HttpResult<Int>>> {
    override fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<Int>> {
        return api.addCommentPraise(body)
    }

}
