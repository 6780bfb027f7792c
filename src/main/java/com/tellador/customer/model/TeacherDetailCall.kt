/*
 * Fetches teacher detail data by passing the request body to ApiService.getTeacherDetail and
 * returning the Observable untouched, leaving subscription and threading to the caller.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TeacherDetailResultData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class TeacherDetailCall {
    operator fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<TeacherDetailResultData>> {
        return api.getTeacherDetail(body)
    }
    companion object{
        val instance=TeacherDetailCall()
    }
}
