/*
 * Wraps the my-industry list call as a one-argument function value. Being an object, it has one
 * stateless instance.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryContentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * Adapts ApiService.myIndustryListManager to a one-argument function. This call takes no request
 * body.
 */
internal object MyIndustryListManagerRequest : Function1<ApiService, Observable<HttpResult<IndustryContentResult>>>{
    override fun invoke(api: ApiService): Observable<HttpResult<IndustryContentResult>> {
        // The Observable is returned as is, unsubscribed.
        return api.myIndustryListManager()
    }

}
