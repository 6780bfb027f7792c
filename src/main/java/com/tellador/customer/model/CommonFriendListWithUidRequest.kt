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
    override  fun invoke(p1: ApiService, p2: RequestBody): Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>{
        return p1.obtainCommonFriendListWithUid(p2)
    }

}
