/*
 * Function object that needs only an ApiService and returns its videoTeacherMine Observable, which
 * carries VideoTeacherCoursesData wrapped in HttpResult.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object VideoTeacherMineRef : (ApiService) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    override fun invoke(api: ApiService): Observable<HttpResult<VideoTeacherCoursesData>> =
        api.videoTeacherMine()
}
