/*
 * Function object that turns an ApiService and an optional TeacherUpdateParam into the
 * videoTeacherDetailUpdate call.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherUpdateParam
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object VideoTeacherDetailUpdateRef : (ApiService, TeacherUpdateParam?) -> Observable<HttpResult<EmptyResult>> {
    /**
     * Returns the Observable of HttpResult<EmptyResult> from the service as is; a null param is
     * passed along unchecked.
     */
    override fun invoke(api: ApiService, param: TeacherUpdateParam?): Observable<HttpResult<EmptyResult>> =
        api.videoTeacherDetailUpdate(param)
}
