/*
 * Forwards the given body to ApiService.agreeAddFriend and returns the resulting Observable
 * untouched. It keeps no state between calls, so the one instance is enough.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object AgreeAddFriendRequest : (ApiService, RequestBody?) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        param: RequestBody?
    ): Observable<HttpResult<EmptyResult>> {
        // A null body is passed through unchanged.
        return api.agreeAddFriend(param)
    }
}
