/*
 * Another wrapper over ApiService.getDictDataBySource, identical in signature to
 * VideoCourseTypeStaticDataCall. The caller's body is the one input that sets what this request
 * asks for.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoCourseTypeWithCustomLessonCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<TechVideoStaticData>> {
        return api.getDictDataBySource(body)
    }
    companion object{
        val instance=VideoCourseTypeWithCustomLessonCall()
    }
}
