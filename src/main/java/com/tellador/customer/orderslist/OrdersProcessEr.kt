/*
 * Decides, from an order's refund records, which line items are covered by after-sales requests
 * and whether a complaint (type 2) or service (type 3) request is still open. Each RefundListBean
 * names its line items as a comma-separated orderInfoId string, and every lookup here splits that
 * string into integer ids. For one line item, buildRefundSummary folds the matching records into a
 * RefundSummary whose RefundState holds the status codes. collectRefunds runs this for every line
 * item of an order in status 3, then reports two flags through a callback and can fill
 * caller-supplied lists. The object keeps no state between calls, and only checkOrderCancelled is
 * asynchronous, answering through OrderModel with CancelCheckCallback.
 */
package com.tellador.customer.orderslist

import android.content.Context
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import com.tellador.customer.model.OrderModel
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.res.OrderInfoBean
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.RefundListBean
import com.tellador.customer.shoppingcart.ProductCartActivity
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.ActivityLauncher
import java.lang.ref.WeakReference

object OrdersProcessEr {

    /**
     * 判断订单是否取消的回调封装类
     */
    private class CancelCheckCallback(
        private val orderId: Int,
        private val callback: (Boolean) -> Unit
    ) : Consumer<OrderListResult> {
        /**
         * Runs when OrderModel delivers the loaded detail; status 6 gives true and any other
         * status gives false, which goes straight to the caller's callback.
         */
        override fun accept(result: OrderListResult) {
            val cancel = result.status == 6
            AppContextHolder.printLog("检查到订单 $orderId 取消 $cancel")
            callback(cancel)
        }
    }

    /**
     * 从 [refundList] 中匹配产品服务订单
     */
    @JvmStatic
    fun findServiceRefund(
        currentOrderId: Int,
        refundList: List<RefundListBean>
    ): RefundListBean? {
        // Returns the first type 3 record whose id list holds currentOrderId, or null if none
        // does; for example "12,15" matches 15 but not 1.
        refundList.forEach { service ->
            val isService = service.type == 3
            // toInt throws NumberFormatException for any piece that is not a plain integer, such
            // as " 15" with a space, and that ends the whole search.
            val matches = service.orderInfoId.split(",").map { it.toInt() }.contains(currentOrderId)
            if (isService && matches) {
                return service
            }
        }
        return null
    }

    /**
     * 从 [refundList] 中匹配 请求平台退款订单
     */
    @JvmStatic
    fun findComplainRefund(
        currentOrderId: Int,
        refundList: List<RefundListBean>
    ): RefundListBean? {
        // Same scan as findServiceRefund, but for type 2 records; the first match wins.
        refundList.forEach { refund ->
            val isService = refund.type == 2
            val matches = refund.orderInfoId.split(",").map { it.toInt() }.contains(currentOrderId)
            if (isService && matches) {
                return refund
            }
        }
        return null
    }

    /**
     * 从 [OrderListResult] 中的 [OrderListResult.orderInfoList]
     * 结合 [RefundListBean] 的 [RefundListBean.orderInfoId] 返回填入到 [refundBean] 中的订单信息
     */
    @JvmStatic
    fun getOrdersForRefund(
        mOrderInfoResult: OrderListResult,
        refundBean: RefundListBean
    ): List<OrderInfoBean> {
        val list = ArrayList<OrderInfoBean>()
        mOrderInfoResult.orderInfoList.forEach {
            // Result items keep their order in orderInfoList, not the order of the id string.
            val ids = refundBean.orderInfoId.split(",").map { s -> s.toInt() }
            if (ids.contains(it.id)) {
                list.add(it)
            }
        }
        return list
    }

    /**
     * Gathers every record that names currentOrderId and folds them into one summary: a flag per
     * type code seen, the list of matched records, and a state taken from type 2 or 3 records.
     */
    private fun buildRefundSummary(currentOrderId: Int, refundList: List<RefundListBean>): RefundSummary {
        val filterRefundList = ArrayList<RefundListBean>()
        refundList.forEach {
            val contains = when {
                // Null or empty ids never match. A single id is compared as text, so "7" matches 7
                // but "07" does not.
                it.orderInfoId.isNullOrEmpty() -> false
                it.orderInfoId.contains(",") -> it.orderInfoId.split(",").map { s -> s.toInt() }
                    .contains(currentOrderId)
                else -> it.orderInfoId == currentOrderId.toString()
            }
            if (contains) {
                filterRefundList.add(it)
            }
        }

        return RefundSummary().also { summary ->
            filterRefundList.forEach {
                when (it.type) {
                    1 -> {
                        // Type 1 sets only its flag and no state, so a summary with only type 1
                        // records keeps a null state and collectRefunds skips it.
                        summary.`return` = true
                    }
                    2 -> {
                        summary.complain = true
                        // Each later type 2 or 3 record replaces state, so when an item has both,
                        // whichever comes later in refundList decides it; complaints read
                        // complainStatus and services read serviceStatus.
                        summary.state = RefundState(it.complainStatus, it.refundStatus)
                    }
                    3 -> {
                        summary.service = true
                        summary.state = RefundState(it.serviceStatus, it.refundStatus)
                    }
                }
                // refunds stays null until some record matches.
                if (summary.refunds == null) {
                    summary.refunds = ArrayList()
                }
                summary.refunds?.add(it)
            }
        }


    }

    /**
     * 判断订单[currentOrderId]是否被取消然后执行回调[hasReceiveGood]
     */
    fun checkOrderCancelled(ctx: Context, currentOrderId: Int, hasReceiveGood: (Boolean) -> Unit) {
        // Ids of zero or less send no request, so the callback is never called.
        if (currentOrderId > 0) {
            OrderModel.getInstance().loadOrderDetail(ctx, currentOrderId, CancelCheckCallback(currentOrderId, hasReceiveGood))
        }
    }

    /**
     * 判断是否有可以申请售后和投诉平台
     */
    fun checkRefundStatus(mOrderInfoResult: OrderListResult,  blocking:(complain : Boolean, service :Boolean)->Unit) {
      // Null lists mean only the two flags come back.
      collectRefunds(mOrderInfoResult, blocking, null, null)
    }

    /**
     * 收集相关信息
     * @param blocking 是否有可以申请售后和投诉平台的回调
     * @param complain 收集可以投诉订单的列表
     * @param service 收集可以申请售后订单的列表
     */
    fun collectRefunds(mOrderInfoResult: OrderListResult,  blocking:(complain : Boolean, service :Boolean)->Unit,complain: MutableList<RefundListBean>? , service: MutableList<RefundListBean>?) {
        // Orders in any status other than 3 return at once, and blocking is never called for them.
        if(mOrderInfoResult.status != 3){
            return
        }
        var canService = false
        var canComplain = false
       mOrderInfoResult.orderInfoList?.map { it.id }?.forEach {currentOrderId ->
            if(mOrderInfoResult.refundList.isNullOrEmpty()){
                //没有售后
                return@forEach
            }
                   buildRefundSummary(currentOrderId,mOrderInfoResult.refundList).let {summary ->
                       summary.state?.also {state ->
                           canComplain = summary.complain
                           canService = summary.service
                           // Pending adds the matching records, and so do the disputed and
                           // finished states. For a status outside those three, for example 5,
                           // nothing is added. One record naming several items is added once per
                           // item.
                           if (state.isPending()){
                               if(summary.complain){
                                   summary.refunds?.filter { it.type == 2 }.let {
                                       if(it.isNullOrEmpty()){
                                       }else{
                                           complain?.also { c ->   c.addAll(it)}
                                       }
                                   }
                               }
                               if(summary.service){
                                   summary.refunds?.filter { it.type == 3 }.let {
                                       if(it.isNullOrEmpty()){
                                       }else{
                                           service?.also { c -> c.addAll(it) }
                                       }
                                   }
                               }
                           } else if (state.isDisputed() || state.isFinished()){
                               summary.refunds?.let {list ->
                                   if(summary.complain){
                                       complain?.also { c -> c.addAll(list.filter { it.type == 2 } )}
                                   }
                                   if(summary.service){
                                       service?.also { c -> c.addAll(list.filter { it.type == 3 } )}
                                   }

                               }
                           }
                       }
                   }
        }
        // Called exactly once, after all items; it gets (false, false) when no item produced a
        // state.
        blocking(canComplain , canService)
    }

    /**
     * 判断订单中有未覆盖的订单
     */
    fun hasUncoveredOrders(mOrderInfoResult: OrderListResult): Boolean {
        // Gathers every id named by any record, then returns true when refundList is non-empty and
        // some line item's id is not in that set. For example, records "1,2" and items 1, 2, 3
        // give true because item 3 is uncovered; an empty refundList gives false.
        return mOrderInfoResult.refundList.let {
            // 如果有提交售后的货品
            val tmp : MutableSet<Int> = HashSet()
            it.forEach {ins -> tmp.addAll(ins.orderInfoId.split(",").map { s -> s.toInt() })}
            return@let if (it?.isNotEmpty() == true) {
                val uncovered = ArrayList<OrderInfoBean>()
                // 匹配售后中是否包含问题货品
                mOrderInfoResult.orderInfoList.let {orderInfo ->
                    orderInfo.forEach { info ->
                        if(!tmp.contains(info.id)){
                            uncovered.add(info)
                        }
                    }
                    uncovered.size > 0 } ?: false
            }
            else
                false
        }
    }

    /**
     * 比较是否有可以申请售后和投诉平台
     */
    fun hasValidRefund(refunds: List<RefundListBean>?): Boolean {
        // Counts the type 2 and type 3 records whose state is pending and ignores all other types;
        // a null or empty list gives false.
        var valid = 0
        refunds?.forEach {
            when(it.type){
                2 ->{
                    val state = RefundState(it.complainStatus, it.refundStatus)
                    if(state.isPending()){
                        valid += 1
                    }
                }
                3 ->{
                    val state = RefundState(it.serviceStatus, it.refundStatus)
                    if(state.isPending()){
                        valid += 1
                    }
                }
                else ->{

                }
            }
        }
        return valid > 0
    }

    /**
     * 用户重新购买
     */
    fun userGetAnotherOrder(activity: FragmentActivity?, productId:Int) {
        // The weak reference lets the cart callback run without holding the activity; nothing
        // starts if the activity is null, finishing or cleared at either check.
        val fr = WeakReference(activity)
        activity.also {
            if(fr.get() ==null || fr.get()?.isFinishing == true)
                return
            // Once the cart item for productId is handled, ProductCartActivity is opened from the
            // callback, inside SafeUtils.runSafely.
            ShoppingCartModel.getInstance().getCartItem(fr.get()!!, productId,{
                SafeUtils.runSafely {
                    fr.get()?.takeIf { a->
                        a.isFinishing != true
                    }?.also {a->
                        ActivityLauncher.startActivityWithOptions(a, ProductCartActivity::class.java)
                    }
                }
            })
        }

    }

    /**
     * 售后状态包装类
     * @param status 主状态码
     * @param refundStatus 子状态码
     */
    private class RefundState  (private val status: Int, private val refundStatus : Int) {
        /** 平台介入中 */
        fun isDisputed(): Boolean{
            return status == 3
        }

        /** 售后已完成 */
        fun isFinished(): Boolean{
            return status == 4
        }

        /** 售后待处理 */
        fun isPending(): Boolean {
            // && binds tighter than ||. Status 1 or 2 is pending, and so is status 3 with
            // refundStatus 1; status 3 with refundStatus 2 is disputed but not pending.
            return status == 1 || status == 2 || isDisputed() && refundStatus == 1
        }
    }

    /**
     * Mutable holder filled only by buildRefundSummary; the three flags record which type codes
     * were seen among the matched records.
     */
    private class RefundSummary {
        var refunds : MutableList<RefundListBean>? = null
        var state : RefundState ?= null
        var complain : Boolean = false
        var service : Boolean = false
        var `return` : Boolean = false
    }

}
