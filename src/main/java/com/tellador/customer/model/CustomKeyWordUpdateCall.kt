/*
 * Exposes ApiService.updatePeerUserInfo as a plain function value, so callers pass a service and
 * an UpdateIndustryInfo and get the resulting Observable; PeerCityInfoCall and PeerUserInfoCall
 * hold the same reference.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object CustomKeyWordUpdateCall {
    val instance: (ApiService, UpdateIndustryInfo) -> Observable<HttpResult<EmptyResult>> =
        ApiService::updatePeerUserInfo
}
