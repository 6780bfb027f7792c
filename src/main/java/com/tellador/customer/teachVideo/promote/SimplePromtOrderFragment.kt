/*
 * Shows one status's orders in a swipeable list, with per-row call, detail and delete actions.
 * onCreate reads the "promote" and "status" arguments and registers for EventBus. onViewCreated
 * then builds the binding, the presenter, the refresh layout and the adapter, in that order,
 * because later steps use rootBinding and mPresenter. Reloads come from pull-to-refresh, the first
 * resume, later resumes with a login token, FlushOrdersEvent and swipe deletion. Each reload calls
 * mPresenter.refreshOrders, and the presenter answers through OrderPagingView callbacks such as
 * appendOrders, which replaces the adapter contents and stops the refresh spinner.
 */
package com.tellador.customer.teachVideo.promote

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.callback.OrderPagingView
import com.tellador.customer.databinding.FramgentSingleTypeOrderListPromptBinding
import com.tellador.customer.databinding.ItemOrderListPromptBinding
import com.tellador.customer.model.NewActivityHttpModel
import com.tellador.customer.model.entity.eventbus.FlushOrdersEvent
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.orderslist.OrdersProcessEr
import com.tellador.customer.presenter.OrderListPresenter
import com.tellador.customer.shoppingcart.FindYourLikeActivity
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.DialogBuilder
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.OrderDetailActivity
import com.tellador.customer.view.activity.OrderEvaluateActivity
import com.tellador.customer.view.activity.PayActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.fragment.base.BaseLifeCycleFragment
import com.tellador.customer.view.widget.SubscribeDateDialog
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.DimenUtil
import com.ixsatix.bclient.stores.enhance.runWhenResumed
import com.ixsatix.bclient.stores.util.AlertDialogUtil
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import me.jessyan.autosize.utils.AutoSizeUtils
import app.image.loader.ImageLoaderProxy
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SimplePromtOrderFragment : BaseLifeCycleFragment(R.layout.framgent_single_type_order_list_prompt),
    OrderPagingView,
    OrderListAdapter.OrderActionListener {
    override fun getLifeCycleSubject() = lifeCycleSubject
    private lateinit var viewAdapter: ListSimpleAdapter<OrderListResult>
    private lateinit var rootBinding: FramgentSingleTypeOrderListPromptBinding
    private lateinit var mPresenter: OrderListPresenter
    /**
     * Set from the "status" argument in onCreate and passed to every reload except the swipe
     * delete, which reloads with the deleted order's own status.
     */
    private var status: Int = 0

    /**
     * The default here is true, but onCreate always overwrites it with the "promote" argument,
     * which falls back to false. It selects the presenter API and is forwarded to PayActivity.
     */
    private var isPromote: Boolean = true
    /**
     * Keeps one empty-layout builder per RecyclerView, so a second setEmptyLayout call for the
     * same list rebinds the builder instead of inflating another empty view.
     */
    private val builderMap = ArrayMap<RecyclerView, EmptyLayoutHelper.Builder>()

    @SuppressLint("SetTextI18n")
    private fun initViewAdapter() {
        viewAdapter = ListSimpleAdapter(requireContext(), ArrayList(), R.layout.item_order_list_prompt)
        viewAdapter.setBindCallback { holder, dataModel, _ ->
            if (holder == null || dataModel == null) return@setBindCallback
            val swipeContent = holder.itemView.findViewById<View>(R.id.swipe_content)
            // The item layout wraps its content in swipe_content, and the data binding belongs to
            // that container's first child. If that child has no binding, the row is left unbound.
            val bind = DataBindingUtil.bind<ItemOrderListPromptBinding>((swipeContent as ViewGroup).getChildAt(0))
                ?: return@setBindCallback
            val goods = dataModel.orderInfoList
            // An order with no goods skips all further binding, so no title, price, time or click
            // listeners are set for that row.
            if (goods.isNullOrEmpty()) {
                return@setBindCallback
            }
            val infoBean=goods.first()
            val firstImg= infoBean.img
            ImageLoaderProxy.instance.loadRoundedImage(bind.productImgIv,firstImg, DimenUtil.dp(8F).toFloat())
            // Uses the first item's name plus the total count of goods. With three goods, the text
            // ends with the count 3 even though only one name appears.
            bind.titleTv.text="${infoBean.name}等...${goods.size}件商品"
            val orderId=dataModel.id
            //时间
            bind.timeTv.text= "下单时间："+dateFormat.format(dataModel.payTime)
            // Only status codes 1, 2, 3 and 5 have a label. Any other code, including 4, shows an
            // empty status text.
            val statusEnd=when(dataModel.status){
                1->{
                  "待付款"
                }
                2->{
                    "待发货"
                }
                3->{
                    "已发货"
                }
                5->{
                    "已完成"
                }
                else->""
            }
            bind.orderStatusTextTv.text= statusEnd

            // Builds the currency sign at index 0, a space at index 1, and the price digits from
            // index 2 onward. The spans below depend on these exact offsets.
            val priceSpan = bind.priceTv.let { tv ->
                SpanUtils.with(tv).append("￥").append(" ").append(dataModel.price.toString()).create()
            }
            //12sp  16sp

            val size12 = AutoSizeUtils.sp2px(requireContext(), 12f)

            val size16 = AutoSizeUtils.sp2px(requireContext(), 16f)

            // The range 0..1 covers only the currency sign, which is drawn at 12sp in normal
            // weight.
            priceSpan.setSpan(
                AbsoluteSizeSpan(size12, false),
                0,
                1,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            priceSpan.setSpan(StyleSpan(Typeface.NORMAL), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            // For a price of 12.5, the string "12.5" has length 4, so the range 2..6 covers
            // exactly the digits, making them bold at 16sp. The space at index 1 keeps the default
            // style.
            priceSpan.setSpan(StyleSpan(Typeface.BOLD), 2, dataModel.price.toString().length+2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            priceSpan.setSpan(
                AbsoluteSizeSpan(size16, false),
                2,
                dataModel.price.toString().length+2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            bind.priceTv.text=priceSpan

            // Asks for confirmation before opening the dialer with the shop's number. ACTION_DIAL
            // only pre-fills the dialer, and runSafely wraps the startActivity call.
            bind.callServiceView.setOnClickListener {
                val alertDialog = AlertDialogUtil()
                alertDialog.show(it.context, "确定打电话给客服吗？",success = {
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data=Uri.parse("tel:${dataModel.shopTel}")
                    intent.data =data
                    SafeUtils.runSafely (Runnable{
                        startActivity(intent)
                    })
                }, failed = null)
            }

            // Opens the detail screen with the order id captured when the row was bound.
            bind.root.setOnClickListener {
                startActivity(Intent(activity,PromptOrderDetailActivity::class.java).apply {
                    putExtra("orderId",orderId)
                })
            }
        }
        // Every row gets a single right-side menu item that fills the row height and is 44dp wide.
        val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
            swipeRightMenu.addMenuItem(SwipeMenuItem(requireContext()).apply {
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                setWidth(DensityUtil.dpToPx(44f))
                setTextColor(Color.WHITE)
                setTextSize(14)
                setBackgroundColor(Color.parseColor("#FFFF1860"))
                setText("删除")
            })
        }
        rootBinding.recyclerView.setSwipeMenuCreator(swipeMenuCreator)
        rootBinding.recyclerView.setOnItemMenuClickListener(OnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            // Acts only when the bridge direction is -1. For any other direction the click just
            // closes the menu.
            if (menuBridge.direction == -1) {
                val orderInfo = viewAdapter.getItem(position) as OrderListResult
                // Only orders with status 5 can be deleted. On success the list reloads with that
                // order's status, and on failure the error message is shown as a toast.
                if (orderInfo.status==5){
                    //已完成的
                   NewActivityHttpModel.deleteActivityOrder(requireContext(),orderInfo.id,{
                       mPresenter.refreshOrders("", orderInfo.status)
                   },{
                       ToastUtils.showShort(it)
                   })
                }else{
                    ToastUtils.showShort("当前状态无法删除订单")
                }
            }
        })
        rootBinding.recyclerView.adapter = viewAdapter
        rootBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        setEmptyLayout(rootBinding.recyclerView, viewAdapter)
    }

    /**
     * Does nothing when the fragment has no context. On the first call for a list it inflates the
     * empty view into emptyContainer and stores the builder. Later calls only refresh the
     * emptiness check and the adapter.
     */
    private fun setEmptyLayout(view: RecyclerView, adapter: ListSimpleAdapter<OrderListResult>) {
        val emptyContainer = rootBinding.emptyContainer
        if (context != null) {
            if (builderMap[view] == null) {
                val builder = EmptyLayoutHelper.Builder()
                    .setContext(requireContext())
                    .setEmptyIconRes(R.mipmap.ic_empty_order)
                    .setEmptyText("您还没有相关订单")
                    .inflateEmptyView(emptyContainer)
                    .setIsEmptyFunc { adapter.itemCount <= 0 }
                    .setAdapter(adapter)
                    .attachToParent(emptyContainer)
                builderMap.put(view, builder)
            } else {
                val builder = builderMap[view]
                if (builder != null) {
                    builder.setIsEmptyFunc { adapter.itemCount <= 0 }
                        .setAdapter(adapter)
                        .attachToParent(emptyContainer)
                    builderMap.put(view, builder)
                }
            }
        }
    }

    /**
     * These listener methods hand the order id to the presenter, which reports results back
     * through the OrderPagingView callbacks.
     */
    override fun urgeOrder(orderInfo: OrderListResult) {
        mPresenter.remindDelivery(orderInfo.id)
    }

    override fun deleteOrder(orderInfo: OrderListResult) {
        mPresenter.deleteOrder(orderInfo.id)
    }

    /**
     * The presenter is called only from the confirm button. Cancel and close just dismiss the
     * dialog.
     */
    override fun confirmReceipt(orderInfo: OrderListResult) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true)
            .setContentView(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "请仔细核对商品后，确认收货，以免人财两空")
            .setText(R.id.dialog_base_confirm, "确认收货")
            .showConfirmButton()
            .setText(R.id.dialog_base_cancel, "取消收货")
            .showCancelButton()
            .setOnClickListener(R.id.dialog_base_confirm) { v: View? ->
                dialog.dismiss()
                mPresenter.confirmReceipt(orderInfo.id)
            }
            .setOnClickListener(R.id.dialog_base_cancel) { v: View? -> dialog.dismiss() }
            .setOnClickListener(R.id.dialog_base_close) { v: View? -> dialog.dismiss() }
            .show()
    }

    override fun cancelOrder(orderInfo: OrderListResult?) {
        val dialog = DialogBuilder(context)
        dialog.setCancelable(true)
            .setContentView(R.layout.dialog_base)
            .setText(R.id.dialog_base_title, "提示")
            .setText(R.id.dialog_base_content, "是否确认取消该订单，试试其他商家的报价吧")
            .setText(R.id.dialog_base_confirm, "确认取消")
            .showConfirmButton()
            .setText(R.id.dialog_base_cancel, "暂不取消")
            .showCancelButton()
            .setOnClickListener(R.id.dialog_base_confirm) { v: View? ->
                dialog.dismiss()
                // orderInfo is nullable here, so confirming with a null order throws at this !!.
                mPresenter.cancelOrder(orderInfo!!.id)
            }
            .setOnClickListener(R.id.dialog_base_cancel) { v: View? -> dialog.dismiss() }
            .setOnClickListener(R.id.dialog_base_close) { v: View? -> dialog.dismiss() }
            .show()
    }

    /**
     * Does nothing when the order has no goods. One product launches with its id. Several products
     * launch with a comma-joined id string, for example ids 7, 9 and 12 become "7,9,12". Both
     * paths pass the first product's converted result.
     */
    override fun viewSimilarProducts(orderInfo: OrderListResult) {
        val infoList = orderInfo.orderInfoList
        if (CollectionUtils.isNotEmptyCollection(infoList)) {
            if (context == null) return
            val len = infoList!!.size
            val infoBean = infoList[0]
            val firstProductId = infoBean.productId
            if (len == 1) {
                FindYourLikeActivity.navigator.launchWithId(
                    requireContext(),
                    firstProductId,
                    infoBean.convertToProductResult()
                )
            } else {
                val sb = StringBuilder()
                sb.append(firstProductId)
                for (i in 1 until len) {
                    sb.append(",")
                    val otherProduct = infoList[i]
                    sb.append(otherProduct.productId)
                }
                FindYourLikeActivity.navigator.launchWithIds(
                    requireContext(),
                    sb.toString(),
                    infoBean.convertToProductResult()
                )
            }
        }
    }

    /**
     * Passes the order's payment details, plus the fragment's promote flag, to PayActivity as
     * extras.
     */
    override fun payOrder(orderInfo: OrderListResult) {
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        intent.putExtra("price", orderInfo.price)
        intent.putExtra("createTime", orderInfo.createTime)
        intent.putExtra("shopName", orderInfo.shopName)
        intent.putExtra("shopId", orderInfo.shopId)
        intent.putExtra("isPromote", this.isPromote)
        startActivity(intent)
    }

    /**
     * Stops the refresh spinner and sends the user to login whenever a request fails.
     */
    override fun onRequestFailed() {
        rootBinding.refreshLayout.finishRefresh()
        LoginActivity.start(context)
    }

    override fun openOrderDetail(orderInfo: OrderListResult) {
        val intent = Intent(activity, OrderDetailActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }

    override fun showOrders(
        orderCount: Int?,
        orders: MutableList<OrderListResult>?,
        isAppend: Boolean
    ) {
    }

    /**
     * Ignores orderCount and isAppend and always replaces the whole list. A null or empty result
     * just clears the list, which lets the empty-layout check report it as empty.
     */
    override fun appendOrders(
        orderCount: Int?,
        orders: MutableList<OrderListResult>?,
        isAppend: Boolean
    ) {
        if (orders.isNullOrEmpty()) {
            viewAdapter.clearItems()
        } else {
            viewAdapter.clearItems()
            viewAdapter.appendItems(orders)
        }
        // Stops the refresh animation only after a delay of 133 through RxUtils, instead of
        // immediately.
        RxUtils.scheduleDelayed(133L, Runnable { rootBinding.refreshLayout.finishRefresh() })
    }

    override fun buyAgain(orderInfo: OrderListResult) {
        OrdersProcessEr.userGetAnotherOrder(activity, orderInfo.id)
    }

    /**
     * A null date from the dialog is sent to the presenter as time 0L. Otherwise the chosen date's
     * epoch milliseconds are sent.
     */
    override fun changeSubscribeTime(orderInfo: OrderListResult) {
        val dateDialog = SubscribeDateDialog(context)
        dateDialog.setListener(object : SubscribeDateDialog.OnDateConfirmListener {
            override fun onDateConfirmed(date: Date?) {
                if (date == null) {
                    mPresenter.updateOrderTime(orderInfo.id, 0L)
                } else {
                    mPresenter.updateOrderTime(orderInfo.id, date.time)
                }
            }
        })
        dateDialog.show()
    }

    override fun reviewOrder(orderInfo: OrderListResult) {
        val intent = Intent(activity, OrderEvaluateActivity::class.java)
        intent.putExtra("orderId", orderInfo.id)
        startActivity(intent)
    }

    override fun showOrderCount(orderCount: Int?) {
        rootBinding.refreshLayout.finishRefresh()
    }

    /**
     * Reloads the current status instead of showing an empty state. onResume and the flush event
     * both use this as their reload path.
     */
    override fun showNoOrders() {
        mPresenter.refreshOrders("", status)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are missing, promote falls back to false and status to 0.
        isPromote = arguments?.getBoolean("promote") ?: false
        status = arguments?.getInt("status", 0) ?: 0
        // Registered here and unregistered in onDestroy, so events can still arrive while the view
        // is gone. The handler below checks the lifecycle state before reloading.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrderListEvent(event: FlushOrdersEvent?) {
        if (event != null) {
            // A reload happens immediately only while the fragment is resumed.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                showNoOrders()
            } else {
                // reload once the fragment is resumed again
                lifecycle.addObserver(OnResumeLifeObserver {
                    showNoOrders()
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val myApplication: MyApplication = MyApplication.peekInstance()
        // Without a login token, resuming the fragment does not reload the list.
        if (!myApplication.hasLoginToken()) {
            return
        } else {
            showNoOrders()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning rootBinding here must come before initViewAdapter and the refresh setup, which
        // both read it.
        rootBinding = DataBindingUtil.bind(view)!!
        mPresenter = OrderListPresenter(this)
        // The API choice is set before any refreshOrders call can run.
        mPresenter.setUseActivityApi(isPromote)
        rootBinding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(view.context))
            setRefreshFooter(ClassicsFooter(view.context))
            // Paging is off, so pull-to-refresh always reloads the full list for the stored
            // status.
            setEnableLoadMore(false)
            setOnRefreshListener {
                mPresenter.refreshOrders("", status)
            }
        }
        initViewAdapter()
        runWhenResumed {
            mPresenter.refreshOrders("", status)
        }
    }

    /**
     * Formats as year/month/day hour:minute in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
}
