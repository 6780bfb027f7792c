/*
 * Wraps ApiService.videoCommentList, which returns paged VideoCommentResult items. The result type
 * is the same one VideoCommentListByVidCall returns; only the service method called differs.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoCommentListCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {
        return api.videoCommentList(body)
    }
    companion object{
        val instance=VideoCommentListCall()
    }
}
