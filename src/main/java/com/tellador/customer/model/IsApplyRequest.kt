/*
 * A stateless singleton that needs only an ApiService, with no request body, and returns the
 * Observable from actIsApply carrying a VideoActIsApply.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoActIsApply
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

object IsApplyRequest : Function1<ApiService, Observable<HttpResult<VideoActIsApply>>> {

    override fun invoke(api: ApiService): Observable<HttpResult<VideoActIsApply>> {
        return api.actIsApply()
    }
}
