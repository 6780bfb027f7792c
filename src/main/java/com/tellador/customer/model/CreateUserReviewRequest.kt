/*
 * Binds the createReview call to a function object: invoking it with an ApiService and a
 * UserReviewParam hands the param to createReview and returns its Observable of EmptyResult
 * unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UserReviewParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object CreateUserReviewRequest : (ApiService, UserReviewParam) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        body: UserReviewParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.createReview(body)
    }
}
