/*
 * Binds the educationEditVideo call to a function object: invoking it with an ApiService and an
 * UploadVideoParam hands the param over and returns its Observable of EmptyResult unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object EducationEditVideoRequest :
    (ApiService, UploadVideoParam) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        body: UploadVideoParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.educationEditVideo(body)
    }
}
