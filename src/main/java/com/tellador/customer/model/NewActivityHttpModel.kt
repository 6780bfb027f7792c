package com.tellador.customer.model

import android.content.Context
import com.google.gson.JsonElement
import com.tellador.customer.model.entity.res.ActivityProductResult
import com.tellador.customer.model.entity.res.CreateOrderParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.TellaDorApi
import io.reactivex.disposables.Disposable
import java.util.ArrayList

/**
 * Each call builds one request from the given context and returns its Disposable; the caller must
 * dispose it (e.g. when the screen closes) or the callbacks can still run afterwards. Only the
 * error message reaches failed: every method drops the first argument of the error handler, so
 * callers cannot tell failure kinds apart. Most endpoints send their arguments as named body
 * params via addParam and requestWithBody, while newCreateOrder passes the whole CreateOrderParam
 * through withArg and requestWithArg, and the two list/first-order queries send no arguments at
 * all. deleteActivityOrder is the only method whose success callback takes a nullable value, so a
 * delete that returns no body still counts as success. getOrderShipInfoNew calls
 * TellaDorApi::getOrderShipInfo, not a separate endpoint. newActivityOrderList passes page and
 * pageSize through unchanged; their starting index and range are set by the server, not checked
 * here.
 */
object NewActivityHttpModel {
    /** The model itself, as some callers reach it. */
    val instance: NewActivityHttpModel get() = this

    /**
     * 查询是否是首单
     */
    fun isActivityFirstOrder(
        ctx: Context,
        success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RetrofitQuickBuild<JsonElement>().withContext(ctx)
        .request(TellaDorApi::isActivityFirstOrder)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 新人商品
     */
    fun newActivityProductList(
        ctx: Context,
        success: (ArrayList<ActivityProductResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = RetrofitQuickBuild<ArrayList<ActivityProductResult>>().withContext(ctx)
        .request(TellaDorApi::newActivityProductList)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 新人活动下单
     */
    /** The promotion's first product, for the screen that shows one. */
    fun getActivityProduct(
        ctx: Context,
        success: (ActivityProductResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = newActivityProductList(ctx, { list ->
        list.firstOrNull()?.let(success) ?: failed("暂无活动商品")
    }, failed)

    fun newCreateOrder(
        ctx: Context, param: CreateOrderParam, success: (JsonElement) -> Unit,
        failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<JsonElement>().withContext(ctx)
        .withArg(param).requestWithArg(TellaDorApi::newCreateOrder).onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 新人活动 查询订单配送信息
     */
    fun getOrderShipInfoNew(
        ctx: Context, id: Int,
        success: (JsonElement) -> Unit, failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<JsonElement>().withContext(ctx)
        .addParam("id", id).requestWithBody(TellaDorApi::getOrderShipInfo)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 支付活动 订单
     */
    fun newPayOrder(
        ctx: Context, id: Int, payMode: Int,
        success: (JsonElement) -> Unit, failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<JsonElement>().withContext(ctx)
        .addParam("id", id).addParam("payMode", payMode)
        .requestWithBody(TellaDorApi::newPayOrder)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 确认活动订单
     */
    fun activityConfirmOrder(
        ctx: Context, id: Int,
        success: (JsonElement) -> Unit, failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<JsonElement>().withContext(ctx)
        .addParam("id", id).requestWithBody(TellaDorApi::activityConfirmOrder)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()


    /**
     * 删除活动订单
     */
    fun deleteActivityOrder(
        ctx: Context, id: Int,
        success: (EmptyResult?) -> Unit,
        failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<EmptyResult>().withContext(ctx)
        .addParam("id", id).requestWithBody(TellaDorApi::deleteActivityOrder)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 新版活动订单信息
     */
    fun newOrderDetailInfo(
        ctx: Context,
        id: Int,
        success: (OrderListResult) -> Unit,
        failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<OrderListResult>()
        .withContext(ctx).addParam("id", id)
        .requestWithBody(TellaDorApi::newOrderDetailInfo).onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

    /**
     * 新版活动订单列表
     */
    fun newActivityOrderList(
        ctx: Context,
        page: Int,
        pageSize: Int,
        success: (PageInfoResult<OrderListResult>) -> Unit,
        failed: (String) -> Unit
    ): Disposable = com.tellador.customer.model.RetrofitQuickBuild<PageInfoResult<OrderListResult>>()
        .withContext(ctx)
        .addParam("page", page).addParam("pageSize", pageSize)
        .requestWithBody(TellaDorApi::newActivityOrderList)
        .onSuccessAndError(success, { _, t ->
            failed(t)
        }).buildAndDisposable()

}
