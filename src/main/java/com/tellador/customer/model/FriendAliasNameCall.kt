/*
 * Holds an unbound reference to ApiService.updateFriendAliasName, so whoever invokes instance
 * supplies both the service and the request body, and gets its Observable back.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object FriendAliasNameCall {
    val instance: (ApiService, RequestBody) -> Observable<HttpResult<EmptyResult>> =
        ApiService::updateFriendAliasName
}
