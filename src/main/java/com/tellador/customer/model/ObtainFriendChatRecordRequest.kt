/*
 * A stateless singleton function that asks ApiService for a friend chat record list and returns
 * the result as an Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.SendFriendMessage
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainFriendChatRecordRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<ArrayList<SendFriendMessage>>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<ArrayList<SendFriendMessage>>> {
        // The body, null included, is passed through unchanged, and nothing is subscribed here, so
        // the caller must subscribe.
        return api.obtainFriendChatRecord(requestBody)
    }
}
