/*
 * Packages the actVideoList request as a function object, so a caller holding any ApiService and
 * an optional body gets back a paged list of lesson content.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取活动视频列表
 */
internal object ActVideoListRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<LessonContentModel>>> {
    /**
     * The body, null included, goes straight to actVideoList without checks, and the observable
     * comes back unchanged.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<LessonContentModel>>> = api.actVideoList(body)
}
