/*
 * Shows one status-filtered list of the user's orders with pull-to-refresh and paging, loading
 * data through OrderListPresenter and handling per-order actions raised by OrderListAdapter.
 * onCreate reads the status filter and isPromote from the arguments, and onViewCreated then builds
 * the presenter with isPromote and requests the first page. The presenter reports back through
 * appendOrders, which creates the adapter on first use and otherwise clears and refills it, or
 * through showOrders, which adds items to an existing adapter. Pull-to-refresh, onResume with a
 * login token, and FlushOrdersEvent all trigger another refresh. Order actions either open another
 * activity or call the presenter, some only after a confirmation dialog.
 */
package com.tellador.customer.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.FramgentSingleTypeOrderListBinding
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.orderslist.OrdersProcessEr
import com.tellador.customer.presenter.OrderListPresenter
import com.tellador.customer.callback.OrderPagingView
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.adapter.base.LoadMoreBaseAdapter
import com.tellador.customer.view.adapter.base.OnLoadMoreScrollListener
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.widget.SubscribeDateDialog
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver

import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("RemoveRedundantQualifierName")
class SingleTypeOrderFragment :
    BaseLifeCycleFragment(R.layout.framgent_single_type_order_list), OrderPagingView,
    OrderListAdapter.OrderActionListener {
    override fun getLifeCycleSubject() = lifeCycleSubject

    /**
     * Assigned only in onViewCreated. The event handler defers its refresh until the fragment is
     * resumed, so it does not reach this field before it is set.
     */
    private lateinit var presenter: OrderListPresenter
    //是否是营销订单内容
    private var isPromote = false

    /**
     * Order status filter passed with every presenter request. It stays 0 when there are no
     * arguments or the "status" key is absent.
     */
    private var status = 0

    /**
     * Binds anew on every access through requireView(). Reading it before the view exists or after
     * it is destroyed throws. Each access returns a fresh binding over the same views.
     */
    private val rootBinding: FramgentSingleTypeOrderListBinding
        get() = FramgentSingleTypeOrderListBinding.bind(requireView())

    /**
     * Keyed by RecyclerView so the empty-layout builder is inflated once per list and reused when
     * the adapter changes.
     */
    private val emptyLayoutBuilders = ArrayMap<RecyclerView, EmptyLayoutHelper.Builder>()

    /**
     * Takes a nullable order, but the confirm handler dereferences it with !!, so a null order
     * fails only when the user confirms. Cancel and close only dismiss the dialog.
     */
    override fun cancelOrder(orderInfo: OrderListResult?) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base).setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧").setText(R.id.dialog_base_confirm, "确认取消")
            .applyConfirmStyle().setText(R.id.dialog_base_cancel, "暂不取消").applyCancelStyle()
            .setOnClickListener(R.id.dialog_base_confirm, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    // The dialog is dismissed first, so the cancel request goes out with no dialog
                    // left on screen.
                    presenter.cancelOrder(orderInfo!!.id)
                }

            }).setOnClickListener(R.id.dialog_base_cancel, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }

            }).setOnClickListener(R.id.dialog_base_close, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            }).show()
    }

    override fun openOrderDetail(orderInfo: OrderListResult) {
        startActivity(Intent(activity, OrderDetailActivity::class.java).apply {
            putExtra("orderId", orderInfo.id)
        })
    }

    override fun buyAgain(orderInfo: OrderListResult) {
        OrdersProcessEr.userGetAnotherOrder(activity, orderInfo.id)
    }

    /**
     * A dialog confirmation with no date is sent to the presenter as time 0L. A chosen date is
     * sent as epoch milliseconds.
     */
    override fun changeSubscribeTime(orderInfo: OrderListResult) {
        val subscribeDateDialog = SubscribeDateDialog(context).apply {
            setListener(object : SubscribeDateDialog.OnDateConfirmListener {
                override fun onDateConfirmed(date: Date?) {
                    if (date == null) {
                        presenter.updateOrderTime(orderInfo.id, 0L)
                    } else {
                        presenter.updateOrderTime(orderInfo.id, date.time)
                    }
                }
            })
        }
        subscribeDateDialog.show()
    }

    /**
     * Does nothing when the order has no items. For items with productIds 5, 8 and 9 it launches
     * with the id string "5,8,9". A single item goes through launchWithId instead. Both paths pass
     * the first item's product as the converted product result.
     */
    override fun viewSimilarProducts(orderInfo: OrderListResult) {
        val orderDetailInfoList = orderInfo.orderInfoList
        if (CollectionUtils.isNotEmptyCollection(orderDetailInfoList)) {
            // Returns when detached, so the requireContext() calls below cannot throw.
            context ?: return
            val size = orderDetailInfoList.size
            val first = orderDetailInfoList[0]
            val productId = first.productId
            if (size == 1) {
                FindYourLikeActivity.navigator.launchWithId(
                    requireContext(),
                    productId,
                    first.convertToProductResult()
                )
            } else {
                StringBuilder().apply {
                    append(productId)
                    for (i in 1 until size) {
                        append(",")
                        append(orderDetailInfoList[i].productId)
                    }
                }.let {
                    FindYourLikeActivity.navigator.launchWithIds(
                        requireContext(),
                        it.toString(),
                        first.convertToProductResult()
                    )
                }
            }
        }

    }

    override fun reviewOrder(orderInfo: OrderListResult) {
        startActivity(Intent(activity, OrderEvaluateActivity::class.java).apply {
            putExtra("orderId", orderInfo.id)
        })
    }

    override fun urgeOrder(orderInfo: OrderListResult) {
        presenter.remindDelivery(orderInfo.id)
    }

    /**
     * Same dialog layout as cancelOrder. Only the confirm button reaches the presenter; the other
     * two buttons just dismiss.
     */
    override fun confirmReceipt(orderInfo: OrderListResult) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true).setLayout(R.layout.dialog_base).setText(R.id.dialog_base_title, "提示").setText(
            R.id.dialog_base_content,
            "请仔细核对商品后，确认收货，以免人财两空"
        ).setText(R.id.dialog_base_confirm, "确认收货").applyConfirmStyle().setText(R.id.dialog_base_cancel, "取消收货").applyCancelStyle()
            .setOnClickListener(R.id.dialog_base_confirm, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                    presenter.confirmReceipt(orderInfo.id)
                }

            }).setOnClickListener(R.id.dialog_base_cancel, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }

            }).setOnClickListener(R.id.dialog_base_close, object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.dismiss()
                }
            }).show()
    }

    /**
     * Hands PayActivity the order fields it needs, plus isPromote, so payment can tell a promotion
     * order from a normal one.
     */
    override fun payOrder(orderInfo: OrderListResult) {
        startActivity(Intent(activity, PayActivity::class.java).apply {
            putExtra("orderId", orderInfo.id)
            putExtra("price", orderInfo.price)
            putExtra("createTime", orderInfo.createTime)
            putExtra("shopName", orderInfo.shopName)
            putExtra("shopId", orderInfo.shopId)
            putExtra("isPromote",isPromote)
        })
    }

    /**
     * Ignores the count and only ends the refresh spinner.
     */
    override fun showOrderCount(integer: Int?) {
        rootBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Does not draw an empty state here. It requests a fresh first page, and the empty view is
     * handled later in setEmptyLayout once results arrive.
     */
    override fun showNoOrders() {
        presenter.refreshOrders("", status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPromote = it.getBoolean("promote")
            status =it.getInt("status", 0)
        }
        // Registration spans onCreate to onDestroy, longer than the view's life. The handler
        // therefore checks the lifecycle before refreshing.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderListEvent(event: FlushOrdersEvent?) {
        event ?: return
        val lifecycle = lifecycle
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            showNoOrders()
        } else {
            lifecycle.addObserver(OnResumeLifeObserver {
                showNoOrders()
            })
        }
    }


    override fun onResume() {
        super.onResume()
        // Refreshes on every resume only for a logged-in user. Without a token, the list keeps
        // whatever was last shown.
        if (MyApplication.peekInstance().hasLoginToken()) {
            showNoOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreate, because setUseActivityApi reads the isPromote value that
        // onCreate took from the arguments.
        presenter = OrderListPresenter(this)
        presenter.setUseActivityApi(isPromote)
        ViewUtils.setDefaultColorScheme(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                presenter.refreshOrders("", status)
            }
        })
        // Asks for the next page only when the presenter reports the current page loaded. The cast
        // assumes appendOrders has already installed an OrderListAdapter. Load state 1 stays until
        // appendOrders or showOrders sets 2 or 3.
        rootBinding.recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                if (presenter.isPageLoaded(status)) {
                    presenter.loadNextPage("", status)
                    rootBinding.recyclerView.apply {
                        (adapter as LoadMoreBaseAdapter<*>).setLoadState(1)
                    }
                }
            }
        })
        presenter.refreshOrders("", status)
    }

    /**
     * A null adapter counts as empty. On the first call for a list, the builder inflates the empty
     * view into emptyContainer. Later calls reuse that builder and only rebind the adapter and the
     * emptiness check.
     */
    private fun setEmptyLayout(view: RecyclerView, adapter: OrderListAdapter?) {
        val emptyContainer =
            rootBinding.emptyContainer
        // Returns when detached, before requireContext() is used for the builder.
        context ?: return
        if (emptyLayoutBuilders.get(view) == null) {
            emptyLayoutBuilders[view] =
                EmptyLayoutHelper.Builder().setContext(requireContext())
                    .setEmptyIconRes(R.mipmap.ic_empty_order).setEmptyText("您还没有相关订单")
                    .inflateEmptyView(emptyContainer).setIsEmptyFunc {
                        adapter?.isEmpty ?: true
                    }
                    .setAdapter(adapter).attachToParent(emptyContainer)
        } else {
            emptyLayoutBuilders[view]?.apply {
                setIsEmptyFunc {
                    adapter?.isEmpty ?: true
                }.setAdapter(adapter).attachToParent(emptyContainer)
                emptyLayoutBuilders.put(view, this)
            }
        }
    }

    override fun deleteOrder(orderInfo: OrderListResult) {
        presenter.deleteOrder(orderInfo.id)
    }

    /**
     * The first call creates the adapter and layout manager. Later calls clear the existing items
     * before adding, so this path replaces the list rather than extending it. orders must be
     * non-null on both paths.
     */
    override fun appendOrders(
        integer: Int?,
        orders: List<OrderListResult>?,
        isLoadMoreEnd: Boolean
    ) {
        rootBinding.recyclerView.apply {
            var adapter = adapter
            if (adapter == null) {
                adapter = OrderListAdapter(requireContext(), orders!!).apply {
                    setOnOrderActionListener(this@SingleTypeOrderFragment)
                }
                this.adapter = adapter
                layoutManager = LinearLayoutManager(requireContext())
            } else {
                val listAdapter = adapter as OrderListAdapter
                listAdapter.clearItems()
                listAdapter.appendItems(orders!!)
            }
            // State 2 when the presenter reports no more pages, 3 otherwise.
            if (isLoadMoreEnd) {
                adapter.setLoadState(2)
            } else {
                adapter.setLoadState(3)
            }

            rootBinding.swipeRefreshLayout.isRefreshing = false
            setEmptyLayout(this, adapter)

        }

    }

    /**
     * Does nothing when appendOrders has not yet created the adapter. Null orders leave the items
     * unchanged but still update the load state, the empty view and the spinner.
     */
    override fun showOrders(integer: Int?, orders: List<OrderListResult>?, isLoadMoreEnd: Boolean) {
        (rootBinding.recyclerView.adapter as? OrderListAdapter)?.apply {
            orders?.let { this.appendItems(it) }
            if (isLoadMoreEnd) {
                setLoadState(2)
            } else {
                setLoadState(3)
            }
            setEmptyLayout(rootBinding.recyclerView, this)
            rootBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Any request failure stops the spinner and sends the user to LoginActivity, whatever caused
     * the failure.
     */
    override fun onRequestFailed() {
        rootBinding.swipeRefreshLayout.isRefreshing = false
        LoginActivity.start(context)
    }

}
