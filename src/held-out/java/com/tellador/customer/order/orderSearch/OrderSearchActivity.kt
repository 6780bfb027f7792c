/*
 * Shows a search box and a list of matching orders. A keyword passed in the intent fills the box
 * with the cursor at its end. When that keyword is non-empty, a search starts after a short delay
 * by simulating a tap on the search button. Each search sends the box's text with fixed paging
 * arguments and replaces the list contents with the results.
 */
package com.tellador.customer.order.orderSearch

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.OrderApi
import com.tellador.customer.model.entity.res.OrderListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.util.DelayUtil
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter

class OrderSearchActivity : BaseLifeCycleActivity() {

    private var searchText: TextView? = null
    private var searchEditText: EditText? = null
    private var adapter: OrderListAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_seach)
        val keyWord = intent?.getStringExtra("keyWord") ?: ""
        searchEditText = findViewById(R.id.searchEt)
        searchText = findViewById(R.id.searchText)
        recyclerView = findViewById(R.id.myRecyclerView)
        searchEditText?.setText(keyWord)
        searchEditText?.setSelection(keyWord.length)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = OrderListAdapter(this, mutableListOf<OrderListResult>())
        // The adapter is kept so later results can be cleared and appended without going back
        // through the RecyclerView.
        adapter = recyclerView?.adapter as OrderListAdapter
        searchText?.setOnClickListener { onSearchClick(it) }
        if (keyWord.isNotEmpty()) {
            // Waits 200 ms, then goes through performClick so the automatic search takes the same
            // path as a user tap.
            DelayUtil.postDelayed(200) { triggerSearch() }
        }
    }

    private fun onSearchClick(it: View?) {
        val keyword = searchEditText?.text.toString()
        // The paging arguments are fixed at 1 and 20, so every search starts over rather than
        // loading further pages.
        OrderApi.getInstance().searchOrders(this, keyword, 1, 20) { pageInfoResult ->
            onSearchResult(pageInfoResult)
        }
    }

    private fun onSearchResult(pageInfoResult: PageInfoResult) {
        // A null result list counts as empty, so a search with no matches still clears the old
        // rows and leaves the list blank.
        val list = CollectionUtils.nullToEmptyList(pageInfoResult.list)
        adapter?.clearData()
        if (list.isNotEmpty()) {
            adapter?.addData(list)
        }
    }

    private fun triggerSearch() {
        searchText?.performClick()
    }
}
