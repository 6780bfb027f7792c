/*
 * Holds a no-argument request for teacher course data as a function object taking only an
 * ApiService.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable

/**
 * 获取个人拥有的视频老师列表
 */
internal object MineOwnSomeVideoTeacherDetailRef :
    (ApiService) -> Observable<HttpResult<VideoTeacherCoursesData>> {
    /**
     * Unlike the other requests here, this one takes no request body, so the caller sends no
     * parameters.
     */
    override fun invoke(api: ApiService): Observable<HttpResult<VideoTeacherCoursesData>> =
        api.obtainMineOwnSomeVideoTeacherDetail()
}
