/*
 * Requests a teacher's comment list via ApiService.getTeacherCommentList. Unlike the paged video
 * comment calls, the result is a plain List with no PageInfoResult wrapper.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class TeacherCommentListCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<List<VideoCommentResult>>> {
        return api.getTeacherCommentList(body)
    }
    companion object{
        val instance=TeacherCommentListCall()
    }
}
