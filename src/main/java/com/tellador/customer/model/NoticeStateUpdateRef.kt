/*
 * Packages noticeStateUpdate as a function object; the server's answer carries an EmptyResult, so
 * callers learn only whether it succeeded.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 更新公告
 */
internal object NoticeStateUpdateRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<EmptyResult>> {
    /**
     * The body goes to noticeStateUpdate without checks, null included.
     */
    override fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<EmptyResult>> =
        api.noticeStateUpdate(body)
}
