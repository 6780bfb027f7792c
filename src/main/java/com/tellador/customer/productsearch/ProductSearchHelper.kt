/*
 * Checks the search keyword, then builds SearchModel.SearchParams from a fixed kilometer value,
 * the device location or fixed fallback coordinates, the keyword and a clamped sort order, and
 * asks SearchModel for the first page. The page arrives through SearchResultConsumer, which is
 * stored on the params as their callback. It wraps the product list and the keyword into a
 * SearchBundleData and passes it to the caller's Consumer. An empty keyword shows a toast and
 * returns before any request is made.
 */
package com.tellador.customer.productsearch

import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.SearchBundleData
import com.tellador.customer.model.SearchModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.entity.res.ProductResult
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.log.LogUtil

/**
 * 产品搜索逻辑
 */
object ProductSearchHelper {

    /**
     * 搜索商品并回调结果
     * @param act AppCompatActivity
     * @param keyword 搜索关键字
     * @param type 搜索类型（排序）
     * @param result 回调 Consumer<SearchBundleData>
     */
    fun searchProducts(act: AppCompatActivity, keyword: String, type: Int, result: Consumer<SearchBundleData>) {
        val instance = SearchModel.instance
        val nullableParams = SearchModel.SearchParams()

        nullableParams.kilometer = kilometer
        // When the application has no location, fixed fallback coordinates are sent, so latitude
        // and longitude are always set before the request.
        val location = MyApplication.peekInstance().location
        if (location != null) {
            nullableParams.latitude = location.latitude.toString()
            nullableParams.longitude = location.longitude.toString()
        } else {
            nullableParams.latitude = "31.6976329512"
            nullableParams.longitude = "117.3012659556"
        }
        nullableParams.name = keyword
        if (nullableParams.name.isNullOrEmpty()) {
            ToastUtil.show("请输入商品名称")
            return
        }
        // 排序修正：超出 1..3 时使用 1
        if (1 > type || 3 < type) {
            // Example: type 0 or 4 lands here and becomes sort 1, while type 2 takes the else
            // branch and stays 2.
            nullableParams.sort = 1
        } else {
            nullableParams.sort = type
        }
        // 回调：把分页结果转换为 SearchBundleData
        nullableParams.callback = SearchResultConsumer(nullableParams, result)

        // Always asks for page 1 with SIZE_PAGE (20) items; no later page is requested from here.
        instance.searchProducts(act, nullableParams, 1, SIZE_PAGE)
    }

    // 专门处理 PageInfoResult<ProductResult> -> SearchBundleData 的逻辑
    private class SearchResultConsumer(
        private val params: SearchModel.SearchParams,
        private val consumer: Consumer<SearchBundleData>
    ) : Consumer<PageInfoResult<ProductResult>> {
        override fun accept(it: PageInfoResult<ProductResult>) {
            LogUtil.log("it = $it")
            ToastUtil.show("搜索结果..")
            val list = it.list
            val searchBundleData = SearchBundleData()
            searchBundleData.products = list as ArrayList<ProductResult>
            // The keyword is read back from the same params that were sent, so the bundle carries
            // the keyword this search used.
            searchBundleData.keyword = params.name
            consumer.accept(searchBundleData)
        }
    }

    private const val kilometer = 5f
    private const val SIZE_PAGE = 20

}
