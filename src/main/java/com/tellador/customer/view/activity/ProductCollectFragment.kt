/*
 * Shows the user's collected products as a paged, swipeable list. Each entry can be swiped to
 * remove it from the collection, tapped to open its detail page, or added to the cart through the
 * adapter's click listener. loadCollectList fetches one page at a time, using pageIndex and the
 * requesting flag. Pull-to-refresh and FlushProductCollectListEvent both reset the list to page 1.
 * The fragment registers with EventBus in onCreate and unregisters in onDestroy, where it also
 * releases the share helper and drops the adapter's click listener.
 */
package com.tellador.customer.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellador.customer.R
import com.tellador.customer.databinding.FragmentProductCollectLayoutBinding
import com.tellador.customer.model.CollectModel
import com.tellador.customer.model.ShoppingCartModel
import com.tellador.customer.model.entity.eventbus.FlushProductCollectListEvent
import com.tellador.customer.model.entity.res.CollectListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.share.ThirdPartyShareHelper
import com.tellador.customer.shoppingcart.ProductCartActivity
import com.tellador.customer.shoppingcart.ProductDetailActivity
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.adapter.MineCollectAdapter
import com.tellador.customer.view.widget.ProgressDialogHelper
import com.ixsatix.bclient.stores.common.EmptyLayoutHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.enhance.isFragmentAlive
import com.ixsatix.bclient.stores.enhance.printLog
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The empty-state view treats the list as empty when the adapter holds exactly this many items.
 */
private const val ITEM_COUNT = 0

@Suppress("UNCHECKED_CAST")
class ProductCollectFragment : Fragment() {

    /**
     * Lazy caches its first binding, so onCreateView replaces this holder for every new view,
     * keeping rootBinding pointed at the current view.
     */
    private var rootBindingLazy = lazy { FragmentProductCollectLayoutBinding.bind(requireView()) }
    private val rootBinding: FragmentProductCollectLayoutBinding
        get() = rootBindingLazy.value

    private var loadingDialog: ProgressDialogHelper? = null
    private var shareHelper: ThirdPartyShareHelper? = null

    /**
     * Next page to request. A successful load advances it, and a refresh or event resets it to 1,
     * which also makes the next result clear the old items.
     */
    private var pageIndex = 1
    private val pageSize = 20

    private val repository = ShoppingCartModel.getInstance()

    /**
     * 是否在请求，加上线程安全处理
     */
    private val requesting = AtomicBoolean(false)

    /**
     * A call made while another request is still running is dropped. The flag is cleared in the
     * success callback, the failure callback, and the not-alive branch, so every path releases it.
     */
    private fun loadCollectList() {
        if (requesting.get()) {
            printLog("getCollectList has in action.")
            return
        }
        requesting.compareAndSet(false, true)
        loadingDialog!!.show()
        val adapter = rootBinding.myRecyclerView.getOriginAdapter() as MineCollectAdapter
        // A new share helper is created for each load, and the newest one is kept in shareHelper
        // for release in onDestroy.
        adapter.setShareHelper(ThirdPartyShareHelper(requireActivity()).also { shareHelper = it })
        val consumer = Consumer<PageInfoResult<CollectListResult>> {
            requesting.compareAndSet(true, false)
            // Example: on refresh, pageIndex is 1, so the old items are cleared and page 1 is
            // appended, and pageIndex becomes 2. A later call then requests page 2 and appends to
            // the list.
            if (pageIndex == 1) {
                adapter.clearItems()
            }
            if (null != it) {
                val list = it.list
                if (!list.isNullOrEmpty()) {
                    adapter.appendItems(list)
                }
            }
            // The page advances even when the result is null or empty.
            ++pageIndex
            finishLoading()
        }
        // If the fragment is no longer alive, no request is sent, but the flag and the loading UI
        // are still reset.
        isFragmentAlive(this).let { t: Boolean ->
            if (t) {
                CollectModel.getInstance()
                    .getCollectList(this.activity!!, 1, pageIndex, pageSize, consumer) {
                        requesting.compareAndSet(true, false)
                        finishLoading()
                    }
            } else {
                requesting.compareAndSet(true, false)
                finishLoading()
            }
        }
    }

    /**
     * Stops both loading indicators, the pull-to-refresh spinner and the dialog.
     */
    private fun finishLoading() {
        rootBinding.swipeRefreshLayout.isRefreshing = false
        loadingDialog!!.dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val hostActivity = this.requireActivity()
        loadingDialog = ProgressDialogHelper(hostActivity)
        val swipeRecyclerView = rootBinding.myRecyclerView
        // The right-hand swipe menu, built by DeleteSwipeMenuCreator, holds the delete action
        // handled in the listener below.
        val deleteSwipeMenuCreator = DeleteSwipeMenuCreator(swipeRecyclerView)
        val collectAdapter = MineCollectAdapter(hostActivity, mutableListOf())
        val menuCreator = deleteSwipeMenuCreator

        swipeRecyclerView.setSwipeMenuCreator(menuCreator)
        swipeRecyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            // Only the right-side menu has an item, so only that direction triggers a removal.
            if (menuBridge.direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                if (this.activity != null && !this.activity!!.isFinishing) {
                    collectAdapter.getItem(adapterPosition).let {
                        it?.let { collectListResult ->
                            val id = collectListResult.id
                            // Status 0 is sent for this id. The success toast appears before the
                            // result is checked.
                            CollectModel.getInstance()
                                .setCollectStatus(hostActivity, id, 0, { result ->
                                    ToastUtil.show("删除收藏成功")
                                    if (result != null) {
                                        // The item is looked up again by id, because its position
                                        // may have shifted while the request was in flight. If the
                                        // item is no longer present, nothing is removed.
                                        val indexOfFirst = collectAdapter.dataList.indexOfFirst { it!!.id == id }
                                        if (indexOfFirst >= 0) {
                                            collectAdapter.removeItem(indexOfFirst)
                                        }
                                    }
                                }, null)
                        }
                    }
                }
            }
        }

        swipeRecyclerView.setOnItemClickListener { view, position ->
            val item = collectAdapter.getItem(position)
            // Nothing opens for entries without a product.
            if (isFragmentAlive(this) && item?.product != null) {
                ProductDetailActivity.start(this.activity!!, item.product)
            }
        }

        swipeRecyclerView.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        swipeRecyclerView.adapter = collectAdapter
        // On success, this adds the product to the cart and opens the cart screen if the activity
        // is still running. Both callbacks dismiss the dialog.
        collectAdapter.setItemClickListener { product ->
            loadingDialog?.show()
            repository.addToCartAsync(
                hostActivity,
                product.productId,
                product.goodId,
                { result ->
                    ToastUtil.show("加入购物成成功")
                    SafeUtils.runSafely {
                        if (null != this.activity && !this.activity!!.isFinishing) {
                            ActivityLauncher.startActivityWithOptions(this.activity!!, ProductCartActivity::class.java)//打开购物车界面
                        }
                    }
                    loadingDialog?.dismiss()
                },
                {
                    loadingDialog?.dismiss()
                }
            )
        }

        // The first page loads right after the adapter and listeners are attached.
        loadCollectList()
        ViewUtils.setDefaultColorScheme(rootBinding.swipeRefreshLayout)
        rootBinding.swipeRefreshLayout.setOnRefreshListener {
            pageIndex = 1
            loadCollectList()
        }
        // The empty view is placed in contentFrameContainer. Its visibility is judged by
        // setIsEmptyFunc against ITEM_COUNT.
        EmptyLayoutHelper.Builder().setContext(hostActivity)
            .setEmptyIconRes(R.mipmap.ic_empty_collect)
            .setEmptyText("还没有收藏任何商品哦～")
            .inflateEmptyView(rootBinding.contentFrameContainer)
            .setIsEmptyFunc { collectAdapter.itemCount == ITEM_COUNT }
            .setAdapter(collectAdapter)
            .attachToParent(rootBinding.contentFrameContainer)
    }

    /**
     * Reloads from page 1 at once while resumed. Otherwise it adds an OnResumeLifeObserver that
     * does the same reload.
     */
    @Subscribe
    fun onCollectChangeEvent(event: FlushProductCollectListEvent) {
        lifecycle.apply {
            if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                pageIndex = 1
                loadCollectList()
            } else {
                addObserver(OnResumeLifeObserver {
                    pageIndex = 1
                    loadCollectList()
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pairs with the lazy field above: a recreated view gets a fresh binding instead of the
        // cached one.
        rootBindingLazy = lazy { FragmentProductCollectLayoutBinding.bind(requireView()) }
        return inflater.inflate(R.layout.fragment_product_collect_layout, container, false)
    }

    /**
     * Adds one right-side item for every view type: full row height, 70 dp wide, white 14-size
     * text on a fixed background colour. The left menu is left untouched.
     */
    private class DeleteSwipeMenuCreator(private val recyclerView: SwipeRecyclerView) : SwipeMenuCreator {

        override fun onCreateMenu(leftMenu: SwipeMenu?, rightMenu: SwipeMenu, viewType: Int) {
            rightMenu.addMenuItem(SwipeMenuItem(recyclerView.context).apply {
                this.setHeight(FrameLayout.LayoutParams.MATCH_PARENT)
                this.setWidth(DensityUtil.dp2px(70f))
                this.setTextColor(Color.WHITE)
                this.setTextSize(14)
                this.setBackgroundColor(Color.parseColor("#FFFF1860"))
                this.setText("删除\n收藏")
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shareHelper?.release()
        EventBusUtils.unregister(this)
        // Reading rootBinding calls requireView if no binding was created yet, so this step is
        // wrapped in SafeUtils.runSafely.
        SafeUtils.runSafely {
            rootBinding.myRecyclerView.getOriginAdapter()?.let {
                (it as? MineCollectAdapter)?.setItemClickListener(null)
            }
        }
        loadingDialog?.dismiss()
    }
}
