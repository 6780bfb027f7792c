/*
 * Shows order search results in a list. The keyword comes either from the fragment arguments, read
 * in initData, or from later calls to search made by the hosting activity. search asks OrderApi
 * for orders, refills the OrderListAdapter built in initView, invokes resultCallback when orders
 * are found and records the keyword in SearchHistoryManager. The keyWord field is shared with the
 * presenter's refresh listener, which reruns the last search.
 */
package com.tellador.customer.order.orderSearch

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.OrderApi
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter
import com.tellador.customer.view.fragment.base.BaseFragment

/**
 * 搜索结果显示Fragment
 */
class OrderSearchResultFragment() : BaseFragment() {
    var resultCallback: (() -> Unit)? = null//搜索到结果后的回调
    private var recyclerView: RecyclerView? = null
    private var adapter: OrderListAdapter? = null
    private var keyWord: String = ""

    /**
     * Puts the search text in the arguments bundle under "keyWord" so initData can read it back;
     * the no-argument constructor is the one the framework uses when it recreates a fragment.
     */
    constructor(searchText:String) : this() {
        val bundle=Bundle()
        bundle.putString("keyWord",searchText)
        arguments = bundle
    }

    /**
     * 执行搜索
     */
    fun search(keyWordString:String) {
        // The cast is unchecked, so search needs the fragment attached to a BaseLifeCycleActivity.
        val activity=activity as BaseLifeCycleActivity
        // Only the first page of 20 orders is requested; an empty result clears the list and
        // fires no callback.
        OrderApi.get().searchOrders(activity,keyWordString,1,20,callback = {
            val list=CollectionUtils.nullToEmptyList(it.list)
            adapter?.clearData()
            if(list.isNotEmpty()){
                //搜索到结果跳转到搜索结果界面
                resultCallback?.invoke()
                adapter?.addData(list)
            }
        })
        //记录搜索词
        SearchHistoryManager.addHistory(keyWordString)
        keyWord = keyWordString
    }



    override fun initView() {
        recyclerView = view?.findViewById(R.id.myRecyclerView)
        val activity = this.activity
        // If the activity is gone or finishing, the list gets no layout manager or adapter, and
        // because adapter stays null, later search results are not shown.
        if (null == activity || activity.isFinishing) {
            return
        }
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        val lists = ArrayList<OrderListResult>()
        recyclerView?.adapter = OrderListAdapter(activity, lists)
        adapter = recyclerView?.adapter as OrderListAdapter
        val orderPresenter = OrderOprPresenter()
        adapter?.setPresenter(orderPresenter)
        // The presenter gets the activity and the adapter, and its refresh listener below repeats
        // the search with the current keyWord field.
        orderPresenter.attach(this.activity as BaseLifeCycleActivity, adapter!!)
        orderPresenter.setOnRefreshListener {
            search(keyWord)
        }
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_order_search_result_list
    }

    override fun initData() {
        val arguments = arguments
        val keyWord = arguments?.getString("keyWord","") ?: ""
        if(keyWord.length>0){
            this.search(keyWord)
        }
        // Stored after the first search so the presenter's refresh callback repeats the same
        // keyword; search() called later from the activity updates it as well.
        this.keyWord=keyWord
    }

}
