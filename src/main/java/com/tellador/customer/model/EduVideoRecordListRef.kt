/*
 * Wraps obtainEduVideoRecordList as a function object that maps an ApiService and an optional body
 * to a plain list of records.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.RecordLessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取课程视频播放记录列表
 */
internal object EduVideoRecordListRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<List<RecordLessonContentModel>>> {
    /**
     * The result is a List, not a PageInfoResult, so no paging data comes back.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<List<RecordLessonContentModel>>> = api.obtainEduVideoRecordList(body)
}
