/*
 * Exposes ApiService.getDataBySource as an invoke operator. The request body goes straight
 * through, and the returned Observable is handed back with no scheduling or mapping.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.TechVideoStaticData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class DataBySourceCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<TechVideoStaticData>> {
        return api.getDataBySource(body)
    }

    companion object {
        val instance = DataBySourceCall()
    }
}
