/*
 * Binds the addWeiXiaGoods call to a function object: invoking it with an ApiService and an
 * AddSlightFlowParam hands the param to that call and returns its Observable of EmptyResult
 * unchanged.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.AddSlightFlowParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object AddWeiXiaGoodsRequest :
    (ApiService, AddSlightFlowParam) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        body: AddSlightFlowParam
    ): Observable<HttpResult<EmptyResult>> {
        return api.addWeiXiaGoods(body)
    }
}
