/*
 * Forwards the given body to ApiService.deleteNotificationById and returns the Observable as
 * received. It keeps no state, so any caller may use this single instance.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object DeleteNotificationRequest : (ApiService, RequestBody?) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        param: RequestBody?,
    ): Observable<HttpResult<EmptyResult>> {
        // A null body is handed over unchanged.
        return api.deleteNotificationById(param)
    }
}
