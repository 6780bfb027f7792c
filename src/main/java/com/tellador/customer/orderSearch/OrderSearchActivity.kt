/*
 * Standalone order search screen. It can be prefilled with a keyword from the launching intent.
 * Tapping the search text requests the first page of up to 20 shop results and replaces the list
 * contents with the response. A non-empty starting keyword replays that tap after a short delay,
 * so the list fills without input.
 */
package com.tellador.customer.orderSearch

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.R
import com.tellador.customer.model.SearchModel
import com.tellador.customer.util.CollectionUtils
import com.tellador.customer.util.RxUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.adapter.OrderListAdapter

class OrderSearchActivity : BaseLifeCycleActivity() {
    private var orderAdapter: OrderListAdapter? = null

    private var searchEditText: EditText? = null
    private var searchTextView: TextView? = null
    private var resultRecyclerView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_seach)

        // A missing intent or extra gives an empty keyword, which also skips the automatic search
        // further down.
        val keyWord: String = intent?.getStringExtra("keyWord") ?: ""
        searchEditText = findViewById(R.id.searchEt)
        searchTextView = findViewById(R.id.searchText)
        resultRecyclerView = findViewById(R.id.myRecyclerView)

        searchEditText?.setText(keyWord)
        // Puts the cursor after the prefilled text.
        searchEditText?.setSelection(keyWord.length)

        resultRecyclerView?.layoutManager = LinearLayoutManager(this)
        resultRecyclerView?.adapter = OrderListAdapter(this, ArrayList())
        // Keeps a typed reference to the adapter just created, so the search callback can clear
        // and append items through it.
        orderAdapter = resultRecyclerView?.adapter as OrderListAdapter

        searchTextView?.setOnClickListener {
            // Reads whatever the field holds at click time; an empty field is still sent as the
            // search key.
            val key = searchEditText?.text.toString()

            SearchModel.getInstance().searchShops(this, key,1,20) {
                val list = CollectionUtils.nullToEmptyList(it.list)
                // Clearing before the emptiness check means a null or empty result leaves an empty
                // list rather than the previous search's rows.
                orderAdapter?.clearItems()
                if (list.isNotEmpty()) {
                    orderAdapter?.appendItems(list)
                }
            }
        }

        if (keyWord.isNotEmpty()) {
            // Goes through the same click path as a manual tap, so the prefilled keyword is
            // searched exactly as if the user pressed search.
            RxUtils.scheduleDelayed(200) {
                searchTextView?.performClick()
            }
        }

    }
}
