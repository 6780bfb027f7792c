/*
 * A stateless singleton function that fetches lesson content for an industry video id through
 * ApiService, returning an Observable list.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainIndustryVideoListByIdRequest : ((ApiService, RequestBody?) -> Observable<HttpResult<ArrayList<LessonContentModel>>>) {

    /**
     * The caller subscribes to the returned Observable, and the nullable body is handed to the API
     * untouched.
     */
    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<ArrayList<LessonContentModel>>> =
        api.obtainIndustryVideoListById(requestBody)
}
