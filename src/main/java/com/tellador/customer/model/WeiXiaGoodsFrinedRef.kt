/*
 * Function object that routes an optional OkHttp RequestBody to ApiService.weiXiaGoodsFrined.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

import okhttp3.RequestBody

internal object WeiXiaGoodsFrinedRef:(ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    /**
     * Returns the service's Observable of a paged LessonContentModel list inside HttpResult as is;
     * a null body goes through with no check here.
     */
    override fun invoke(api: ApiService, body: RequestBody?): Observable<HttpResult<PageInfoResult<LessonContentModel>>> =
        api.weiXiaGoodsFrined(body)
}
