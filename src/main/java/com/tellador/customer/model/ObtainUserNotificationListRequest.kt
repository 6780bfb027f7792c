/*
 * A stateless singleton function that requests a page of notifications through ApiService, each
 * page typed as PageInfoResult of BaseNotifyEntity.
 */
package com.tellador.customer.model

import com.tellador.customer.model.entity.res.BaseNotifyEntity
import com.tellador.customer.model.entity.res.HttpResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.ApiService
import io.reactivex.Observable
import okhttp3.RequestBody

internal object ObtainUserNotificationListRequest :
    ((ApiService, RequestBody?) -> Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>>) {

    /**
     * Paging and filter values travel only inside the nullable body, which is forwarded unchanged,
     * and the caller subscribes.
     */
    override fun invoke(
        api: ApiService,
        requestBody: RequestBody?
    ): Observable<HttpResult<PageInfoResult<BaseNotifyEntity>>> = api.obtainUserNotificationList(requestBody)
}
