/*
 * A stateless singleton function object: given an ApiService and a prepared request body, it
 * returns the Observable from addVideoRecord. The result carries only an EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 视频播放记录请求构造
 */
object RecentPlayRecordRequest :
    Function2<ApiService, RequestBody, Observable<HttpResult<EmptyResult>>> {
    override fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<EmptyResult>> {
        return api.addVideoRecord(body)
    }
}
