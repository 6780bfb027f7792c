/*
 * Wraps the may-know friend list call as a one-argument function value returning a friend list.
 * Being an object, it has one stateless instance.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MineFriendListResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Adapts ApiService.mayKnowFriendList to a one-argument function. No request body is sent for this
 * call.
 */
internal object MayKnowFriendListRequest : Function1<ApiService, Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>>>{
    override fun invoke(api: ApiService): Observable<HttpResult<ArrayList<MineFriendListResult.FriendContent>>> {
        // The Observable is returned as is, unsubscribed.
        return  api.mayKnowFriendList()
    }

}
