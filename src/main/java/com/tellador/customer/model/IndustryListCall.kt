/*
 * Holds an unbound reference to ApiService.userIndustryListManager; invoking instance with a
 * service and request body yields an Observable wrapping an IndustryContentResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.IndustryContentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object IndustryListCall {
    val instance: (ApiService, RequestBody) -> Observable<HttpResult<IndustryContentResult>> =
        ApiService::userIndustryListManager

}
