/*
 * Passes the nullable upload parameter straight to ApiService.addCustomLessonVideo and returns
 * that Observable unchanged. The object holds no state, so the single instance can serve every
 * call.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.CustomLessonUploadVideoParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable

internal object AddCustomLessonVideoRequest :
    (ApiService, CustomLessonUploadVideoParam?) -> Observable<HttpResult<EmptyResult>> {
    override fun invoke(
        api: ApiService,
        param: CustomLessonUploadVideoParam?
    ): Observable<HttpResult<EmptyResult>> {
        // A null param is forwarded as is, and no subscription happens here.
        return api.addCustomLessonVideo(param)
    }
}
