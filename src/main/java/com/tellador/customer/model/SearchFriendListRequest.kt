/*
 * A stateless singleton function that searches friends as an Observable of MineFriendListResult,
 * the same result type as the plain friend list.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object SearchFriendListRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<MineFriendListResult>>) {

    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<MineFriendListResult>> {
        // This calls the same ApiService method as ObtainMyFriendListRequest, so search criteria
        // can travel only in the request body.
        return api.obtainMineFriendList(requestBody)
    }
}
