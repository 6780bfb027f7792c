/*
 * Fetches the paged music list by calling ApiService.getMusicList with no request body, and invoke
 * returns that Observable as is.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.MusicItemResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

class MusicListCall {
    operator fun invoke(api: ApiService): Observable<HttpResult<PageInfoResult<MusicItemResult>>> {
        return api.getMusicList()
    }
    companion object{
        /**
         * Stateless, so one shared object is enough.
         */
        val instance=MusicListCall()
    }
}
