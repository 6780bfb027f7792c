/*
 * Search screen that starts with a panel of past keywords and switches to a result fragment once a
 * search returns orders. Saved history loads asynchronously into historyList, which the tag flow
 * layout shows. A tag tap, the search text, and the keyboard's search action all lead to
 * beginSearch. One result fragment, found by the tag "searchResult", is created on the first
 * search and reused afterwards. Its onResultShown callback hides the history panel and shows the
 * result frame.
 */
package com.tellador.customer.orderSearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class OrderSearchShowHistoryActivity : BaseLifeCycleActivity() {
    private var clearButton: View? = null
    private var tagLayout: TagFlowLayout? = null
    private val historyList = ArrayList<String>()

    private var searchTextView: TextView? = null
    private var searchEditText: EditText? = null
    private var historyPanel: View? = null
    private var contentFrame: FrameLayout? = null

    /**
     * 显示或隐藏「历史面板」与「结果容器」，并同步显示或隐藏搜索结果 Fragment。
     */
    private fun setSearchPanelVisible(showResult: Boolean, showHistory: Boolean) {
        // The views change first. The fragment show or hide is skipped when no result fragment
        // exists yet.
        contentFrame?.visibility = if (showResult) View.VISIBLE else View.GONE
        historyPanel?.visibility = if (showHistory) View.VISIBLE else View.GONE
        val frag = supportFragmentManager.findFragmentByTag("searchResult") ?: return
        val ft = supportFragmentManager.beginTransaction()
        if (showResult) {
            ft.show(frag)
        } else {
            ft.hide(frag)
        }
        // Allowing state loss lets this commit run after the activity state has been saved, at the
        // cost that the change may not survive a restore.
        ft.commitAllowingStateLoss()
    }

    private fun beginSearch(text: String) {
        // On the first search no fragment exists, so one is added with the text as its argument
        // and searches in its own initData. Every later search reuses it and calls performSearch
        // directly.
        val frag = supportFragmentManager.findFragmentByTag("searchResult")
        val ft = supportFragmentManager.beginTransaction()
        if (frag == null) {
            val f = OrderSearchResultFragment(text)
            // Panel switching waits for this callback, so the history panel stays visible until a
            // search returns at least one order.
            f.onResultShown = {
                setSearchPanelVisible(showResult = true, showHistory = false)
            }
            // replace removes whatever sits in contentFragment before adding the new fragment
            // under the "searchResult" tag.
            ft.replace(R.id.contentFragment, f, "searchResult").show(f)
            ft.commitAllowingStateLoss()
        } else {
            // Showing the fragment does not change the visibility of contentFrame; only
            // onResultShown makes the frame visible.
            ft.show(frag)
            ft.commitAllowingStateLoss()
            (frag as OrderSearchResultFragment).performSearch(text)
        }
    }

    private fun createHistoryAdapter(context: Context, data: ArrayList<String>): TagAdapter<String> {
        return HistoryTagAdapter(context, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_search_history)
        // May be null; setText then shows empty text and the selection below falls back to 0.
        val locKey = intent?.getStringExtra("keyWord")

        findViewById<View>(R.id.commonBackIv).setOnClickListener { onBackPressed() }

        clearButton = findViewById(R.id.commonClearCart)
        tagLayout = findViewById(R.id.historyTagFlowLayout)
        searchTextView = findViewById(R.id.searchText)
        searchEditText = findViewById(R.id.searchEt)
        historyPanel = findViewById(R.id.historySearchPanel)
        contentFrame = findViewById(R.id.contentFragment)

        // Tags appear only when stored history is non-empty. The adapter wraps historyList itself,
        // so later edits to that list show after notifyDataChanged.
        SearchHistoryStore.loadHistory(Consumer { data ->
            if (!data.isNullOrEmpty()) {
                historyList.addAll(data)
                tagLayout?.adapter = createHistoryAdapter(this@OrderSearchShowHistoryActivity, historyList)
            }
        })

        clearButton?.setOnClickListener {
            // Passes the user id that SearchHistoryStore also builds its default key from, so this
            // removes the stored list that loadHistory reads.
            SearchHistoryStore.clearUserHistory(PersistKeys.userId.toString())
            historyList.clear()
            // Also empties the in-memory list. When no adapter was ever set, because history was
            // empty, the safe call does nothing.
            tagLayout?.adapter?.notifyDataChanged()
        }
        tagLayout?.setOnTagClickListener { _, pos, _ ->
            val text = historyList[pos]
            searchEditText?.setText(text)
            searchEditText?.setSelection(text.length)
            beginSearch(text)
            // Returning true marks the tag click as handled.
            true
        }
        searchTextView?.setOnClickListener {
            val text: String = searchEditText?.text.toString()
            beginSearch(text)
        }
        searchEditText?.setText(locKey)
        searchEditText?.setSelection(locKey?.length ?: 0)
        // Only the IME search action is handled; returning false for any other action leaves it to
        // the default handling.
        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchTextView?.performClick()
                true
            } else {
                false
            }
        }
    }
}
