/*
 * Calls ApiService.getPeerTrade, which takes no body, and returns its Observable of
 * GetPeerTradeResult unchanged. instance is a shared stateless object.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.GetPeerTradeResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

class PeerTradeCall {
    operator fun invoke(api: ApiService): Observable<HttpResult<GetPeerTradeResult>> {
        return api.getPeerTrade()
    }
    companion object{
        val instance=PeerTradeCall()
    }
}
