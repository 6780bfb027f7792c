/*
 * Handles the per-order actions raised by an order list adapter, turning each one into a screen
 * launch or a repository call. attach must be called first: it keeps the hosting activity weakly
 * and stores the adapter, and each action returns early while that activity is gone or finishing.
 * Repository calls get a callback from createCallback, which runs follow-up work only on success.
 * On delete the row is removed, on cancel the refresh listener fires, and on receipt, urge or
 * subscription changes that one order is reloaded and replaced in place.
 */
package com.tellador.customer.order.orderSearch

import android.content.Intent
import com.tellador.customer.R
import com.tellador.customer.model.OrderRepository
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.shoppingcart.ResultCallback
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.widget.DatePickerDialog
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import com.ixsatix.bclient.stores.widget.StringProvider
import router.OrderRouter
import java.lang.ref.WeakReference

class OrderOprPresenter : OrderListAdapter.OrderActionListener {
    private val orderRepository: OrderRepository
    /**
     * Held weakly so the presenter does not keep a closed screen alive, and read only through the
     * activity property below.
     */
    private var activityRef: WeakReference<BaseLifeCycleActivity>? = null
    private var adapter: OrderListAdapter? = null
    /**
     * Optional; while it is null, notifyRefresh does nothing after a successful cancel.
     */
    private var refreshCallback: (() -> Unit)? = null

    init {
        this.orderRepository = OrderRepository.getInstance()
    }

    fun attach(activity: BaseLifeCycleActivity, adapter: OrderListAdapter) {
        activityRef = WeakReference(activity)
        this.adapter = adapter
    }

    fun setOnRefreshListener(listener: (() -> Unit)?) {
        refreshCallback = listener
    }

    /**
     * Yields null when attach was never called, when the activity has been collected, or when it
     * is finishing, so each action can bail out with one elvis check.
     */
    private val activity: BaseLifeCycleActivity?
        get() = if (activityRef == null || activityRef!!.get() == null || activityRef!!.get()!!
                .isFinishing
        ) null else activityRef!!.get()

    override fun handleItemClick(item: OrderListResult?) {
        val activity = activity ?: return
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra("orderId", item!!.id)
        activity.startActivity(intent)
    }

    /**
     * 找到订单的index
     */
    private fun findIndex(check: (OrderListResult) -> Boolean): Int {
        // Returns -1 when no adapter is attached or no order matches; callers treat any negative
        // value as not found.
        val data = adapter?.data ?: return -1
        for ((index, order) in data.withIndex()) {
            if (check(order)) return index
        }
        return -1
    }

    override fun openProductDetail(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val orderBeans = orderListResult!!.orderInfoList
        // Orders with an empty product list open nothing.
        if (CollectionUtils.isNotEmptyCollection(orderBeans)) {
            val size = orderBeans.size
            // A single product opens with its own id. Several products are joined into one
            // comma-separated id string, so ids 3, 8 and 12 become "3,8,12", and the first product
            // supplies the preview data.
            if (size == 1) {
                val orderBean = orderBeans[0]
                val productId = orderBean.productId
                FindYourLikeActivity.launcher.launch(
                    activity,
                    productId,
                    orderBean.convertToProductResult()
                )
            } else {
                val sb = StringBuilder()
                for (j in 0 until size) {
                    if (j == 0) sb.append(orderBeans[j].productId) else {
                        sb.append(",")
                        sb.append(orderBeans[j].productId)
                    }
                }
                FindYourLikeActivity.launcher.launchWithProducts(
                    activity,
                    sb.toString(),
                    orderBeans[0].convertToProductResult()
                )
            }
        }
    }

    override fun cancelOrder(orderListResult: OrderListResult?) {
        if (orderListResult == null) return
        val activity = activity ?: return
        val orderId = orderListResult.id
        orderRepository.cancelOrder(
            orderId,
            createCallback {
                // The check runs when the request succeeds, so the refresh fires only if the
                // cancelled order is still in the adapter's list at that moment.
                if (findIndex { it.id == orderId } >= 0) {
                    notifyRefresh()
                }
            },
            activity.lifecycle
        )
    }

    override fun payOrder(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("orderId", orderListResult!!.id)
        intent.putExtra("price", orderListResult.price)
        intent.putExtra("createTime", orderListResult.createTime)
        intent.putExtra("shopName", orderListResult.shopName)
        intent.putExtra("shopId", orderListResult.shopId)
        activity.startActivity(intent)
    }

    override fun confirmReceipt(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        // With no order or no id, no dialog is shown.
        val orderId = orderListResult?.id ?: return
        val dialogBuilder = DialogBuilder(activity)
        dialogBuilder.setCancelable(true)
            .setLayout(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, StringProvider.getString(R.string.prompt))
            .setText(
                R.id.dialog_base_content,
                ResourceHelper.getString(R.string.carfully_ensure_product_that_lose_money)
            )
            .setText(R.id.dialog_base_confirm, ResourceHelper.getText(R.string.confirm_receipt))
            .beginButtons()
            .setText(R.id.dialog_base_cancel, ResourceHelper.getText(R.string.cancel_recript))
            .endButtons()
            .setClickListener(R.id.dialog_base_confirm) {
                // The dialog closes before the request starts; on success only this order's row is
                // fetched again, not the whole list.
                dialogBuilder.dismiss()
                orderRepository.confirmReceipt(orderId, createCallback {
                    reloadOrder(orderId)
                }, activity.lifecycle)
            }
            .setClickListener(R.id.dialog_base_cancel) { dialogBuilder.dismiss() }
            .setClickListener(R.id.dialog_base_close) { dialogBuilder.dismiss() }
            .show()
    }

    override fun evaluateOrder(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val intent = Intent(activity, OrderEvaluateActivity::class.java)
        intent.putExtra("orderId", orderListResult!!.id)
        activity.startActivity(intent)
    }

    override fun urgeOrder(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val orderId = orderListResult?.id ?: return
        orderRepository.urgeOrder(orderId, createCallback {
            reloadOrder(orderId)
        }, activity.lifecycle)
    }

    override fun deleteOrder(orderListResult: OrderListResult?) {
        if (orderListResult == null) return
        val activity = activity ?: return
        val orderId = orderListResult.id

        orderRepository.deleteOrder(orderId, createCallback {
            val index = findIndex { it.id == orderId }
            if (index >= 0) {
                // The position is looked up by id when the request succeeds rather than when the
                // user tapped, so rows that shifted in the meantime do not cause the wrong item to
                // be removed.
                adapter?.removeAt(index)
            }
        }, activity.lifecycle)
    }

    override fun subscribeUpdate(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val orderId = orderListResult?.id ?: return
        val datePickerDialog = DatePickerDialog(activity)
        datePickerDialog.setOnDateSetListener { date ->
            if (date == null) {
                orderRepository.updateSubscribe(orderId, 0, createCallback {
                    reloadOrder(orderId)
                }, activity.lifecycle)
            } else {
                orderRepository.updateSubscribe(orderId, date.time, createCallback {
                    reloadOrder(orderId)
                }, activity.lifecycle)
            }
        }
        datePickerDialog.show()
    }

    override fun viewLogistics(orderListResult: OrderListResult?) {
        val activity = activity ?: return
        val orderId = orderListResult?.id ?: return
        OrderRouter.openLogistics(activity, orderId)
    }

    /**
     * reload订单
     */
    private fun reloadOrder(orderId: Int) {
        // Nothing is fetched without a live activity and an attached adapter, because the result
        // would have nowhere to go.
        val activity = activity ?: return
        val adapter = adapter ?: return
        orderRepository.getOrder(activity, orderId) { orderListResult ->
            replaceOrderInList(adapter, orderId, orderListResult)
        }
    }

    /**
     * Adapts a plain lambda to ResultCallback. The base onSuccess runs first and the lambda
     * second, so follow-up work never runs for a failed request.
     */
    private class SuccessCallback(
        private val callback: () -> Unit,
        activity: BaseLifeCycleActivity?
    ) : ResultCallback<EmptyResult>(activity) {
        override fun onSuccess(code: String?, entity: EmptyResult) {
            super.onSuccess(code, entity)
            callback()
        }
    }

    private fun replaceOrderInList(
        adapter: OrderListAdapter,
        orderId: Int,
        orderListResult: OrderListResult?
    ) {
        // Matches by id at the time the fetch returns, so the row is found wherever it sits now;
        // if the order has left the list, nothing changes.
        val replaceIndex = adapter.data.indexOfFirst { it.id == orderId }
        if (replaceIndex != -1) {
            adapter.data[replaceIndex] = orderListResult
            // Only the replaced row is redrawn, not the whole list.
            adapter.notifyItemChanged(replaceIndex)
        }
    }

    private fun notifyRefresh() {
        val refreshCallback = refreshCallback ?: return
        refreshCallback()
    }

    private fun createCallback(callback: () -> Unit): ResultCallback<EmptyResult> {
        // Captures the activity as it is when the callback is created, which is null if it has
        // already gone or is finishing.
        return SuccessCallback(callback, activity)
    }
}
