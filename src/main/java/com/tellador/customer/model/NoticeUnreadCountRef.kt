/*
 * Requests the unread notice count with no parameters and keeps the payload as a raw Gson
 * JsonElement, leaving the parsing to the caller.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * No request body is taken, so every call sends the same request.
 */
internal object NoticeUnreadCountRef : (ApiService) -> Observable<HttpResult<JsonElement>> {
    override fun invoke(api: ApiService): Observable<HttpResult<JsonElement>> =
        api.noticeUnReadCount()
}
