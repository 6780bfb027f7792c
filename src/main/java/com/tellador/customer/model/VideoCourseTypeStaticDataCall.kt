/*
 * Calls the same ApiService.getDictDataBySource method as DictDataBySourceCall, with the same
 * types. Given the same api, only the body the caller builds can make its requests differ.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoCourseTypeStaticDataCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<TechVideoStaticData>> {
        return api.getDictDataBySource(body)
    }
    companion object{
        val instance=VideoCourseTypeStaticDataCall()
    }
}
