/*
 * A stateless singleton function that fetches the user's friend list through
 * ApiService.obtainMineFriendList and returns it as an Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainMyFriendListRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<MineFriendListResult>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<MineFriendListResult>> {
        // The body, which may be null, goes through as given, and subscription is left to the
        // caller.
        return api.obtainMineFriendList(requestBody)
    }
}
