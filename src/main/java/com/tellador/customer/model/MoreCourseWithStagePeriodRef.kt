/*
 * Wraps obtainMoreCourseWithCoursePeriod as a function object: given an ApiService and an optional
 * body, it returns a paged result of TellaDorYun items.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.TellaDorYun
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * 获取更多课程列表
 */
internal object MoreCourseWithStagePeriodRef :
    (ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<TellaDorYun>>> {
    /**
     * The body goes through without checks, null included, and the observable is returned as it
     * is.
     */
    override fun invoke(
        api: ApiService,
        body: RequestBody?
    ): Observable<HttpResult<PageInfoResult<TellaDorYun>>> = api.obtainMoreCourseWithCoursePeriod(body)
}
