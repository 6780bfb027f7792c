/*
 * A stateless singleton function object: given an ApiService and an UploadVideoParam, it returns
 * the Observable from addEducationVideo. The call sends a typed parameter object rather than a raw
 * RequestBody, and the result carries an EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UploadVideoParam
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object EducationVideoRequest :
    Function2<ApiService, UploadVideoParam, Observable<HttpResult<EmptyResult>>> {

    override fun invoke(
        api: ApiService,
        param: UploadVideoParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.addEducationVideo(param)
    }


}
