/*
 * Holds the teacher video request as a function object: it takes an ApiService and an optional
 * body and returns teacher course data.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 各个讲师的视频列表
 */
internal object AllVideoListWithUserIdRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    /**
     * The request is made through obtainSomeVideoTeacherDetail, and the body passes through
     * without checks, null included.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<VideoTeacherCoursesData>> = api.obtainSomeVideoTeacherDetail(body)
}
