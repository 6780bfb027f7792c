/*
 * A stateless singleton function that sends a message to a friend through ApiService and returns
 * an Observable of EmptyResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object SendMsgToFriendRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<EmptyResult>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<EmptyResult>> {
        // The nullable body is handed over unchanged, and the caller must subscribe.
        return api.sendMsgToFriend(requestBody)
    }
}
