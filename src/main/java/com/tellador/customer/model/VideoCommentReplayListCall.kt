/*
 * Fetches comment replies through ApiService.getVideoCommentReplayList as an unpaged List of
 * VideoReplayResult. invoke adds no mapping, retry or scheduling to the returned Observable.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.VideoReplayResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoCommentReplayListCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<List<VideoReplayResult>>> {
        return api.getVideoCommentReplayList(body)
    }
    companion object{
        val instance=VideoCommentReplayListCall()
    }
}
