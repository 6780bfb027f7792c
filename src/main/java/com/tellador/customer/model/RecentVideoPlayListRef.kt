/*
 * Wraps obtainRecentVideoPlayList as a function object: given an ApiService and an optional body,
 * it returns paged records.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取最近的课程视频播放记录列表
 */
internal object RecentVideoPlayListRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> {
    /**
     * Unlike EduVideoRecordListRef, which returns a plain list of the same record type, this wraps
     * the records in PageInfoResult.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<RecordLessonContentModel>>> = api.obtainRecentVideoPlayList(body)
}
