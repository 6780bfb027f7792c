/*
 * Binds the cancelVideoPraise call to a function object; invoking it forwards the RequestBody and
 * returns the Observable whose payload stays an untyped Gson JsonElement.
 */
package com.tellador.customer.model

import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object CancelVideoPraiseRequest : (ApiService, RequestBody) -> Observable<HttpResult<JsonElement>> {
    override fun invoke(
        api: ApiService,
        body: RequestBody
    ): Observable<HttpResult<JsonElement>> {
        return api.cancelVideoPraise(body)
    }
}
