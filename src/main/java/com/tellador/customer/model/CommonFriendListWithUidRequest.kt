/*
 * A stateless singleton, so one instance serves all callers. invoke returns the service's
 * Observable untouched, adding no scheduler, mapping or error handling, which leaves all of those
 * to the subscriber.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * Adapts ApiService.obtainCommonFriendListWithUid to a two-argument function. The request body is
 * forwarded unchanged to the service.
 */
internal object CommonFriendListWithUidRequest : Function2<ApiService,RequestBody, Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>>{
    override  fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>{
        return api.obtainCommonFriendListWithUid(body)
    }

}
