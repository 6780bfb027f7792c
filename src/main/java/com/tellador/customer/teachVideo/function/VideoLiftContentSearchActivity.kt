/*
 * The activity is a search screen: a keyword box, a tag panel of past keywords, and, once a search
 * runs, a result fragment tagged "searchResult" inside the content frame. A SearchPresenter built
 * in onCreate loads history from SameIndustrySearchCache, and the SearchPresenterView overrides
 * below switch the content frame, history panel and fragment on and off. The search button, the
 * keyboard search key and a tap on a history tag all lead to showSearchResult, which reuses the
 * tagged fragment when it already exists. Back pops the fragment stack, and the history panel
 * comes back once the stack is empty.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.tellador.customer.R
import com.tellador.customer.orderSearch.SearchHistoryStore
import com.tellador.customer.util.RxUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 视频内容搜索界面
 * */
class VideoLiftContentSearchActivity : BaseLifeCycleActivity(R.layout.activity_index_product_and_video_search),
    SearchPresenter.SearchPresenterView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "keyWord" extra may be absent; the box is then filled with null text and the cursor
        // goes to 0.
        val str = intent?.getStringExtra("keyWord")
        findViewById<View>(R.id.commonBackIv).setOnClickListener {
            onBackPressed()
        }
        clearButton = findViewById(R.id.commonClearCart)
        historyTags = findViewById(R.id.historyTagFlowLayout)
        searchText = findViewById(R.id.searchText)
        searchInput = findViewById(R.id.searchEt)
        historyPanel = findViewById(R.id.historySearchPanel)
        contentFrame = findViewById(R.id.contentFragment)
        searchInput?.setText(str)
        searchInput?.setSelection(str?.length ?: 0)
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard search key reuses the search button's handler, so both paths share
                // its empty-input check; returning true consumes only the search action.
                searchText?.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        // The anonymous subclass supplies history from SameIndustrySearchCache, wrapping the
        // Kotlin callback in ConsumerOfFunction, and loadHistory runs right after construction,
        // still inside onCreate.
        searchPresenter = object : SearchPresenter(this, this) {
            override fun requestHistoryData(callback: (ArrayList<String>) -> Unit) {
                SameIndustrySearchCache.instance.loadSearchHistoryCopy(ConsumerOfFunction(callback))
            }
        }.apply {
            loadHistory()
        }
        clearButton?.setOnClickListener {
            SameIndustrySearchCache.instance.clearSearchCacheCopy()
            searchPresenter.clearHistory()
        }
        historyTags?.setOnTagClickListener { _, position, _ ->
            val searchTxt = searchPresenter.getHistoryTag(position)
            searchInput?.setText(searchTxt)
            searchInput?.setSelection(searchTxt.length)
            showSearchResult(searchTxt)
            true
        }
        searchText?.setOnClickListener {
            // An empty box starts no search.
            val searchKey = searchInput?.text.toString()
            if (searchKey.isNotEmpty()) {
                showSearchResult(searchKey)
            }
        }
        // This is assigned last, so the delayed callback in createResultFragment checks
        // isInitialized before using it.
        loadingHelper = LoadingHelper(this)
    }

    /**
     * The views are nullable and set in onCreate, and every use goes through a safe call.
     */
    private var historyTags: TagFlowLayout? = null
    private var clearButton: View? = null
    private var searchText: TextView? = null
    private var searchInput: EditText? = null
    private var historyPanel: View? = null
    private var contentFrame: FrameLayout? = null
    private lateinit var searchPresenter: SearchPresenter

    private lateinit var loadingHelper: LoadingHelper

    /**
     * Override [SearchPresenter.SearchPresenterView.setLoadingVisibility]
     * */
    override fun setLoadingVisibility(loading: Boolean, show: Boolean) {
        // loading drives the content frame and whether the result fragment is shown, while show
        // drives the history panel on its own. Showing adds a back-stack entry so Back can undo
        // it, and commitAllowingStateLoss avoids the exception a commit would throw after state is
        // saved.
        contentFrame?.visibility = if (loading) View.VISIBLE else View.GONE
        setTagsVisible(show)
        supportFragmentManager.findFragmentByTag("searchResult")?.also {
            supportFragmentManager.beginTransaction().apply {
                if (loading) {
                    show(it)
                    addToBackStack(null)
                } else {
                    hide(it)
                    disallowAddToBackStack()
                }
            }.commitAllowingStateLoss()
        }
    }

    override fun setTagsVisible(show: Boolean) {
        historyPanel?.isVisible = show
    }

    fun showSearchResult(searchKey: String) {
        loadingHelper.hide()
        supportFragmentManager.apply {
            val fragment = findFragmentByTag("searchResult")
            beginTransaction().apply {
                if (fragment == null) {
                    val contentFragment = createResultFragment()
                    // The tag lets later calls and setLoadingVisibility find this same fragment.
                    replace(R.id.contentFragment, contentFragment, "searchResult")
                    show(contentFragment)
                    commitAllowingStateLoss()
                    contentFragment.search(searchKey)
                } else {
                    show(fragment)
                    commitAllowingStateLoss()
                    (fragment as VideoLiftSearchResultFragment).search(searchKey)
                }
            }
        }
    }

    /**
     * Create the search result fragment
     * */
    private fun createResultFragment(): VideoLiftSearchResultFragment {
        return VideoLiftSearchResultFragment().apply {
            // The callback runs at the start of each search: it marks the presenter as searching
            // and shows the loading indicator after a 50 ms delay.
            setInvokeCallback {
                searchPresenter.setSearching(true)
                RxUtils.scheduleDelayed(50L) {
                    if (this@VideoLiftContentSearchActivity::loadingHelper.isInitialized) {
                        loadingHelper.show()
                    }
                }
            }
        }
    }

    /**
     * Override [SearchPresenter.SearchPresenterView.setTagAdapter]
     * */
    override fun setTagAdapter(tagAdapter: TagAdapter<String>) {
        historyTags?.adapter = tagAdapter
    }

    /**
     * Override [SearchPresenter.SearchPresenterView.onHistoryCleared]
     * */
    override fun onHistoryCleared() {
        // This removes the index key from SearchHistoryStore and then redraws the tag adapter.
        SearchHistoryStore.removeKey(SearchHistoryStore.getIndexKey())
        historyTags?.adapter?.notifyDataChanged()
    }

    /**
     * Override [onBackPressed]
     * */
    override fun onBackPressed() {
        super.onBackPressed()
        supportFragmentManager.also {
            // For example, one search shown through setLoadingVisibility(true) leaves one entry;
            // Back pops it to 0, so the results hide and the history returns.
            if (it.backStackEntryCount == 0) {
                contentFrame?.isVisible = false
                historyPanel?.isVisible = true
            }
        }
    }

    override fun onDestroy() {
        // The guard covers an activity destroyed before onCreate reached the assignment.
        if (this::loadingHelper.isInitialized) {
            loadingHelper.hide()
        }
        super.onDestroy()
    }
}
