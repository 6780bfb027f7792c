/*
 * Holds an unbound reference to ApiService.updateChatRecordRead, so whoever invokes instance
 * supplies both the service and the request body, and gets its Observable back.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object ChatRecordReadCall {
    val instance: (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> =
        ApiService::updateChatRecordRead
}
