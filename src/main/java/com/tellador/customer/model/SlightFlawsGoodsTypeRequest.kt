/*
 * Turns the weiXiaGoodsType call into a function value through Kotlin interface delegation. The
 * unbound reference makes invoke(api) call that method on api, with no other input.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.SlightFlawProductType
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Delegates to ApiService::weiXiaGoodsType, which takes no request body, only the service.
 */
private class SlightFlawsGoodsTypeRequest :
    (ApiService) -> Observable<HttpResult<List<SlightFlawProductType>>>
    by ApiService::weiXiaGoodsType {
    /**
     * Private to this file. The class keeps no fields, so one instance can serve every call.
     */
    companion object {
        /**
         * Shared stateless instance.
         */
        val instance = SlightFlawsGoodsTypeRequest()
    }
}
