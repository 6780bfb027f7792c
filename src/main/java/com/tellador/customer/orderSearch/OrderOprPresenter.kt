/*
 * Handles the per-order buttons of an order list: each action from the adapter opens another
 * screen, shows a dialog, or sends a request through the shared OrderModel. bind must run first,
 * because every action resolves the activity from a weak reference and quietly returns when it is
 * missing or finishing. After a successful request the list is updated in one of three ways:
 * deleting removes the row, status changes refetch the order and replace its row in place, and
 * cancelling hands control to the callback given to setCallback.
 */
package com.tellador.customer.orderSearch

import android.content.Intent
import android.view.View
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.model.OrderModel
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.orderslist.OrdersProcessEr
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.shoppingcart.RequestCallback
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.widget.SubscribeDateDialog
import java.lang.ref.WeakReference
import java.util.Date

class OrderOprPresenter : OrderListAdapter.OrderActionListener {
	private var adapter: OrderListAdapter? = null
	/**
	 * Held weakly so the presenter does not keep the activity alive; always read through
	 * getActivity.
	 */
	private var activityRef: WeakReference<BaseLifeCycleActivity>? = null
	private val model = OrderModel.getInstance()
	/**
	 * Run only after a successful cancel whose order is still in the adapter.
	 */
	private var callback:(()->Unit)? = null

	// Position of the first adapter item matching the predicate, or -1
	private fun indexOfOrder(predicate: (OrderListResult) -> Boolean): Int {
		val items = adapter?.items ?: return -1
		for ((index, item) in items.withIndex()) {
			if (predicate(item)) {
				return index
			}
		}
		return -1
	}

	// The bound activity, or null once it is gone or finishing
	private fun getActivity(): BaseLifeCycleActivity? {
		// Null in three cases: bind never called, the activity already collected, or the activity
		// finishing.
		if (activityRef == null || activityRef?.get() == null || activityRef?.get()?.isFinishing == true) {
			return null
		}
		return activityRef?.get()
	}

	private fun createCallback(onComplete: () -> Unit): RequestCallback<EmptyResult> {
		// The activity is captured when the callback is built, not when the response arrives.
		// onComplete runs only from onSuccess, after the base handling.
		return object : RequestCallback<EmptyResult>(getActivity()) {
			override fun onSuccess(url: String?, result: EmptyResult) {
				super.onSuccess(url, result)
				onComplete.invoke()
			}
		}
	}

	private fun reloadOrder(orderId: Int) {
		val activity = getActivity() ?: return
		val adapter = adapter ?: return
		// The consumer swaps the fetched order into its existing row instead of reloading the
		// whole list.
		model.loadOrderDetail(
			activity, orderId, OrderReplaceConsumer(
				adapter, orderId
			)
		)
	}

	private fun invokeCallback(){
		callback?.invoke()
	}

	fun bind(act: BaseLifeCycleActivity, orderListAdapter: OrderListAdapter) {
		activityRef = WeakReference(act)
		adapter = orderListAdapter
	}

	fun setCallback(callback:()->Unit){
		this.callback = callback
	}

	override fun urgeOrder(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result ?: return
		val orderId = order.id
		// On success the row is refreshed with the server's current state rather than removed.
		model.closeOrder(orderId, createCallback {
			reloadOrder(orderId)
		}, activity.lifeCycleSubject)
	}

	override fun deleteOrder(result: OrderListResult?) {
		val orderId = (result ?: return).id
		val activity = getActivity() ?: return
		model.deleteOrder(orderId,createCallback {
			// The index is looked up when the response arrives, not when the request is sent, so a
			// row that moved in the meantime is still found. If the row is gone (-1), nothing is
			// removed.
			val index = indexOfOrder { it.id == orderId }
			if (index >= 0) {
				adapter?.removeItem(index)
			}
		},activity.lifeCycleSubject)
	}

	override fun confirmReceipt(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result ?: return
		val orderId = order.id

		DialogBuilder(activity).apply {
			setCancelable(true).setLayout(R.layout.dialog_base)
				.setText(R.id.dialog_base_title, "提示")
				.setText(R.id.dialog_base_content, "请仔细核对商品后，确认收货，以免人财两空")
				.setText(R.id.dialog_base_confirm, "确认收货").showConfirmButton()
				.setText(R.id.dialog_base_cancel, "取消收货").showCancelButton()
				.setOnClickListener(R.id.dialog_base_confirm, View.OnClickListener {
					dismiss()
					// The request is sent only after the user confirms, and the dialog is closed
					// before it goes out.
					model.finishOrder(orderId, createCallback {
						reloadOrder(orderId)
					},activity.lifeCycleSubject)
				}).setOnClickListener(R.id.dialog_base_cancel, CancelDialogListener(this))
				.setOnClickListener(R.id.dialog_base_close, CloseDialogListener(this)).show()
		}
	}

	override fun viewSimilarProducts(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val orderInfoList = result!!.orderInfoList
		if (!CollectionUtils.isNotEmptyCollection(orderInfoList)) {
			return
		}
		val size = orderInfoList.size
		val first = orderInfoList[0]
		val firstId = first.productId
		// A single product launches by id. With several products, the ids are joined with commas:
		// products 5, 8 and 9 give "5,8,9". In both cases the first product is passed along as
		// well.
		if (size == 1) {
			FindYourLikeActivity.navigator.launchWithId(activity, firstId, first.convertToProductResult())
		} else {
			val sb = StringBuilder()
			sb.append(firstId)
			for (index in 1 until size) {
				sb.append(",")
				val info = orderInfoList[index]
				sb.append(info.productId)
			}
			FindYourLikeActivity.navigator.launchWithIds(activity, sb.toString(),first.convertToProductResult())
		}
	}

	override fun payOrder(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result!!
		activity.startActivity(Intent(activity, PayActivity::class.java).apply {
			putExtra("orderId", order.id)
			putExtra("price", order.price)
			putExtra("createTime", order.createTime)
			putExtra("shopName", order.shopName)
			putExtra("shopId", order.shopId)
		})
	}

	override fun cancelOrder(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result ?: return
		val orderId = order.id
		model.cancelOrder(orderId, createCallback {
			// The row is not removed here. The host callback runs only if the order is still
			// listed.
			val index = indexOfOrder { it.id == orderId }
			if (index >= 0) {
				invokeCallback()
			}
		}, activity.lifeCycleSubject)
	}

	override fun openOrderDetail(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result!!
		activity.startActivity(Intent(activity, OrderDetailActivity::class.java).apply {
			putExtra("orderId", order.id)
		})
	}

	override fun buyAgain(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result ?: return
		OrdersProcessEr.userGetAnotherOrder(activity, order.id)
	}

	override fun changeSubscribeTime(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result ?: return
		val orderId = order.id
		SubscribeDateDialog(activity).apply {
			setListener(object : SubscribeDateDialog.OnDateConfirmListener {
				override fun onDateConfirmed(date: Date?) {
					// No chosen date is sent as 0. Otherwise the date is sent as milliseconds
					// since the epoch.
					if (date == null) {
						model.changeSubscribeTime(orderId, 0, createCallback {
							reloadOrder(orderId)
						}, activity.lifeCycleSubject)
					} else {
						model.changeSubscribeTime(orderId, date.time, createCallback {
							reloadOrder(orderId)
						}, activity.lifeCycleSubject)
					}
				}
			})
		}.show()
	}

	override fun reviewOrder(result: OrderListResult?) {
		val activity = getActivity() ?: return
		val order = result!!
		activity.startActivity(Intent(
			activity,
			OrderEvaluateActivity::class.java
		).apply { putExtra("orderId",order.id) })
	}

	/**
	 * Both dialog listeners only dismiss the dialog, so cancel and close behave the same.
	 */
	private class CancelDialogListener(private val dialog: DialogBuilder) : View.OnClickListener {
		override fun onClick(v: View?) {
			dialog.dismiss()
		}
	}

	private class CloseDialogListener(private val dialog: DialogBuilder) : View.OnClickListener {
		override fun onClick(v: View?) {
			dialog.dismiss()
		}

	}

	// Replaces the adapter item with the given order id by the reloaded order
	private class OrderReplaceConsumer(
		private val adapter: OrderListAdapter,
		private val orderId:Int
	): Consumer<OrderListResult> {
		override fun accept(order: OrderListResult) {
			val items = adapter.items
			// The row is matched by order id, not by the position it had when the request started.
			var index = items.indexOfFirst {
				it.id == orderId
			}
			if (index != -1) {
				// Writes into adapter.items directly, so that list must allow replacement.
				// notifyItemChanged then redraws only this row.
				items[index] = order
				adapter.notifyItemChanged(index)
			}
		}
	}
}
