/*
 * Packages obtainMoreTeacher as a function object that turns an ApiService and an optional body
 * into a plain list of teacher records.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取更多老师信息
 */
internal object MoreTeacherRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<TeacherInfoResult>>> {
    /**
     * The list is not paged, and the body, even if null, goes through unchanged.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<TeacherInfoResult>>> = api.obtainMoreTeacher(body)
}
