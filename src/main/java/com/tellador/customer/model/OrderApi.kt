/*
 * Singleton front for a paged order search that forwards each search to SearchModel and relays its
 * page of results.
 */
package com.tellador.customer.model

import androidx.appcompat.app.AppCompatActivity
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.PageInfoResult

/**
 * The order search of the order search screens: orders whose shop name or order number holds the
 * keyword, one page at a time, through SearchModel.
 */
object OrderApi {
    /**
     * get and getInstance both return this same object, so Java callers can reach it the way they
     * reach other singletons.
     */
    @JvmStatic
    fun get() = this

    @JvmStatic
    fun getInstance() = this

    /**
     * The lambda passes SearchModel's page straight to callback, unchanged.
     */
    fun searchOrders(
        activity: AppCompatActivity,
        keyword: String,
        page: Int,
        pageSize: Int,
        callback: (PageInfoResult<OrderListResult>) -> Unit
    ) = SearchModel.getInstance().searchShops(activity, keyword, page, pageSize) { callback(it) }
}
