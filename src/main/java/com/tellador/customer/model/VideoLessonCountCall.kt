/*
 * invoke delegates to ApiService.techVideoChooseCategory, passing the body through and returning
 * the Observable of LessonContentModel lists without change.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

class VideoLessonCountCall {
    operator fun invoke(api: ApiService, body: RequestBody): Observable<HttpResult<List<LessonContentModel>>> {
        return api.techVideoChooseCategory(body)
    }
    companion object{
        val instance=VideoLessonCountCall()
    }
}
