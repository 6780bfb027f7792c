/*
 * Shows an activity order's detail on the OrderDetailActivity screen, hiding its discount and dial
 * sections. showOrderInfo maps the order status to texts and button visibility. The primary button
 * asks for confirmation, then opens the dialer with the shop phone. The secondary one confirms
 * receipt through NewActivityHttpModel, then posts a FlushOrdersEvent and asks the presenter to
 * reload the order. loadData flags the presenter for activity orders.
 */
package com.tellador.customer.teachVideo.promote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.databinding.ActivityOrderDetailBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.OrderDetailActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.AlertDialogUtil

class PromptOrderDetailActivity : OrderDetailActivity() {

    override fun initListeners() {
        super.initListeners()
        ViewUtils.setCommonTitle(this, "活动订单详情")
    }

    override fun initViews() {
        super.initViews()
        // The !! throws if binding the root view returns null.
        DataBindingUtil.bind<ActivityOrderDetailBinding>(AppCompatActivityEt.getRootView(this))!!.run {
            this.discountInfoLayout.visibility = View.GONE
            this.dialInfoLayout.visibility = View.GONE
            this.shopNameTv.text = "商品信息"
        }
    }

    fun postFlushOrdersEvent() {
        EventBusUtils.post(FlushOrdersEvent())
    }

    override fun showOrderInfo(orderInfo: OrderListResult?) {
        // These two steps run before the null check, so a null result still stops refreshing and
        // clears the stored order.
        binding.swipeRefreshLayout.isRefreshing = false
        orderResult = orderInfo
        orderInfo ?: return
        var descriptionVisible: Boolean
        var primaryVisible: Boolean
        var secondaryVisible: Boolean
        // Any status other than 2, 3 or 5 shows every part but sets no status or description text.
        when (orderInfo.status) {
            2 -> {
                setStatusText("商品待发货")
                setDescriptionText("已付款，我们将尽快为您安排发货")
                descriptionVisible = true
                primaryVisible = true
                secondaryVisible = true
            }
            3 -> {
                setStatusText("商品已发货")
                setDescriptionText("物流单号：${orderInfo.deliveryNo}" + " （${orderInfo.deliveryName}）")
                descriptionVisible = true
                primaryVisible = true
                secondaryVisible = true
            }

            5 -> {
                setStatusText("订单已完成")
                descriptionVisible = false
                primaryVisible = false
                secondaryVisible = false
            }
            else -> {
                descriptionVisible = true
                primaryVisible = true
                secondaryVisible = true
            }
        }
        // Both buttons share the same visibility in every branch, so the row is hidden only for
        // status 5.
        binding.oprButtonLayout.visibility =
            if (!secondaryVisible && !primaryVisible) View.GONE else View.VISIBLE
        setPrimaryButtonText("联系客服")
        setSecondaryButtonText("确认收货")
        showPrimaryButton(primaryVisible)
        showSecondaryButton(secondaryVisible)
        showDescriptionText(descriptionVisible)
        setPrimaryClick {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            AlertDialogUtil().show(this, "确定打电话给客服吗？", { _ ->
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:" + orderInfo.shopTel)
                intent.setData(data)
                SafeUtils.runSafely { startActivity(intent) }
            }, null, null)
        }
        setSecondaryClick {
            // On success, listeners are told to refresh their order lists and this order is
            // requested again; on failure the returned message is toasted.
            NewActivityHttpModel.activityConfirmOrder(this, orderInfo.id, {
                postFlushOrdersEvent()
                presenter.requestOrders(orderInfo.id)
            }, { msg ->
                ToastUtils.showShort(msg)
            })
        }
        // This is posted to the root view, so the item and address rows are bound after this
        // method returns.
        binding.root.post {
            bindOrderItems(orderInfo)
            bindAddressInfo(orderInfo)
        }
    }

    override fun loadData() {
        super.loadData()
        // The flag is set after the parent's loading, so later requestOrders calls, such as the
        // one after confirming receipt, carry it.
        presenter.setUseNewActivity(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
