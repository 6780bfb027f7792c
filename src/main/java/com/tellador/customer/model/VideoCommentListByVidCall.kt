/*
 * Loads one page of video comments by passing the body to ApiService.getVideoCommentListByVid. The
 * result type matches VideoCommentListCall, but the service method differs.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.VideoCommentResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoCommentListByVidCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<PageInfoResult<VideoCommentResult>>> {
        return api.getVideoCommentListByVid(body)
    }
    companion object{
        val instance=VideoCommentListByVidCall()
    }
}
