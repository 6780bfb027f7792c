/*
 * Exposes ApiService.getDictDataBySource through invoke and passes the body on unchanged.
 * VideoCourseTypeStaticDataCall and VideoCourseTypeWithCustomLessonCall reach the same service
 * method with the same types.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class DictDataBySourceCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<TechVideoStaticData>> {
        return api.getDictDataBySource(body)
    }

    companion object {
        val instance = DictDataBySourceCall()
    }
}
