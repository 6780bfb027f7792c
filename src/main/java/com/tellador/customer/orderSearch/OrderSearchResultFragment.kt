/*
 * Result list hosted by the history screen. It searches by keyword, fills an order list, and saves
 * each searched keyword to the per-user history. initView connects an OrderOprPresenter to the
 * adapter, so that order actions rerun the last keyword. initData runs the first search from the
 * constructor argument, and onResultShown lets the parent switch panels once items arrive.
 */
package com.tellador.customer.orderSearch

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.SearchModel
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.fragment.base.BaseFragment

class OrderSearchResultFragment : BaseFragment {
    private var recyclerView: RecyclerView? = null
    private var orderAdapter: OrderListAdapter? = null
    /**
     * Last keyword searched; the presenter callback repeats the search with it.
     */
    private var keyWord: String = ""
    /** 搜索结果有列表数据时回调，供父级隐藏历史面板、显示结果容器 */
    var onResultShown: (() -> Unit)? = null
    /**
     * This constructor sets no arguments, so initData finds an empty keyword and does not search.
     */
    constructor()

    /**
     * The keyword is stored in the arguments bundle under "keyWord", where initData reads it back.
     */
    constructor(searchText:String) : super() {
        val b = Bundle()
        b.putString("keyWord", searchText)
        this.arguments = b
    }

    /**
     * Called from initData, from the parent activity for repeat searches, and from the presenter
     * callback with the stored keyword.
     */
    fun performSearch(keyWordString: String) {
        keyWord = keyWordString
        // Requests page 1 with up to 20 results, using the host activity as a
        // BaseLifeCycleActivity.
        SearchModel.getInstance().searchShops(activity as BaseLifeCycleActivity, keyWordString, 1, 20) {
            val list = CollectionUtils.nullToEmptyList(it.list)
            orderAdapter?.clearItems()
            if (list.isNotEmpty()) {
                // Fires only when results have items. An empty search therefore leaves the
                // parent's panels as they were, for example the history panel still showing.
                onResultShown?.invoke()
                orderAdapter?.appendItems(list)
            }
        }
        // The keyword is saved right after the request is sent, whatever the result, and an empty
        // keyword is saved as well.
        SearchHistoryStore.saveKeyword(keyWordString)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_order_search_result_list
    }

    override fun initView() {
        recyclerView = view?.findViewById(R.id.myRecyclerView)
        // Returns before any wiring if the fragment has no activity or the activity is finishing.
        // orderAdapter then stays null, and later searches neither clear nor fill a list.
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }

        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = OrderListAdapter(activity, ArrayList())
        orderAdapter = recyclerView?.adapter as OrderListAdapter

        // The presenter receives the activity and the adapter. Its callback reruns keyWord, so the
        // list refreshes after an order action.
        val presenter = OrderOprPresenter()
        orderAdapter?.setOnOrderActionListener(presenter)
        presenter.bind(activity as BaseLifeCycleActivity, orderAdapter!!)
        presenter.setCallback {
            performSearch(keyWord)
        }
    }

    override fun initListener() {
    }

    override fun initData() {
        val searchKey = arguments?.getString("keyWord", "") ?: ""
        if (searchKey.isNotEmpty()) {
            performSearch(searchKey)
        }
        // Stores the argument keyword even when it is empty; a non-empty one was already stored by
        // performSearch.
        keyWord = searchKey
    }
}
