/*
 * Holds an unbound reference to ApiService.techVideoListV3; invoking instance with a service and
 * request body yields an Observable of an HttpResult wrapping a PageInfoResult of
 * LessonContentModel items.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

object VideoSearchCall {
    val instance: (ApiService, RequestBody) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> =
        ApiService::techVideoListV3

}
