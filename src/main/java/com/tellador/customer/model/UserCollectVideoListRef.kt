/*
 * Packages obtainUserCollectVideoList as a function object that maps an ApiService and an optional
 * body to a plain list of lesson content.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取用户的收藏的视频列表
 */
internal object UserCollectVideoListRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<LessonContentModel>>> {
    /**
     * The result is a List rather than a PageInfoResult, so the caller receives no paging data.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<LessonContentModel>>> = api.obtainUserCollectVideoList(body)
}
