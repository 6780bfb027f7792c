/*
 * Hosts a search screen whose result fragment is chosen by a searchType read from the launching
 * intent, with a history panel of tag chips shown until a search runs. Pressing search, or tapping
 * a history tag, goes through beginSearch, which adds or re-shows one result fragment per type
 * under the back-stack name "showRet". A SearchPresenter created in onCreate calls back through
 * the SearchPresenterView methods to toggle the result area, the tags and the empty layout, and to
 * set the tag adapter. Back navigation pops the result fragment and, once the back stack is empty,
 * restores the history panel.
 */
package com.tellador.customer.teachVideo.function

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tellador.customer.EmptyFragment
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityIndexProductAndVideoSearchBinding
import com.tellador.customer.orderSearch.SearchHistoryStore
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.tellador.customer.view.activity.base.LoadingHelper
import com.ixsatix.bclient.stores.common.OnResumeLifeObserver
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

//同行视频的搜索页
class SameIndustrySearchActivity : BaseLifeCycleActivity(),
    SearchPresenter.SearchPresenterView {
    /**
     * When hiding, it first pops the back stack to the "showRet" entry, and flag 0 keeps that
     * entry itself; the fragment is hidden directly only if nothing was popped. The empty-result
     * layout shows whenever results are hidden, and it is made invisible, not gone, when they
     * show.
     */
    override fun setLoadingVisibility(visiable: Boolean, tagsVisiable: Boolean) {
        contentFrame?.visibility = if (visiable) View.VISIBLE else View.GONE
        this.setTagsVisible(tagsVisiable)
        val fragement = supportFragmentManager.findFragmentByTag(getResultFragmentTag())
        if (fragement != null) {
            val transaction = supportFragmentManager.beginTransaction()
            if (visiable)
                transaction.show(fragement)
            else {
                val isPop = supportFragmentManager.popBackStackImmediate(
                    "showRet",
                    0
                )
                if (!isPop) {
                    transaction.hide(fragement)
                    transaction.disallowAddToBackStack()
                }
            }
            // Commits only when a show or hide was queued, since the pop branch leaves the
            // transaction empty.
            if (!transaction.isEmpty) transaction.commitAllowingStateLoss()
        }
        if (!visiable) {
            rootBinding.emptyResultLayout.visibility = View.VISIBLE
        } else {
            rootBinding.emptyResultLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Maps searchType to a fragment class: 3 gives same-industry results, 4 gives friend results,
     * 1, 2 and 5 share one list, and anything else gives an empty fragment. The type is also
     * passed on as the "searchType" argument.
     */
    private fun createResultFragment(searchType: Int): Fragment {
        val fragment = when (searchType) {
            3 -> SameIndustrySearchResultFragment()
            4 -> FriendSearchResultFragment()
            1, 2, 5 -> LiftAndEduSearchResultFragment()
            else -> EmptyFragment()
        }.apply {
            arguments = bundleOf(Pair("searchType", searchType))
        }
        // For fragments that report toggles, each toggle updates the presenter's loading state and
        // shows the loader 50 ms later.
        if (fragment is ToggleAndToastListener) {
            fragment.setOnToggleListener {
                searchPresenter.setLoadingState(it)
                RxUtils.scheduleDelayed(50L) {
                    loadingHelper?.show()
                }
            }
        }
        return fragment
    }

    /**
     * There is one tag per type, so searchType 3 gives "searchResult3", and a fragment is reused
     * only for the same type.
     */
    private fun getResultFragmentTag(): String {
        return "searchResult$searchType"
    }

    override fun setTagsVisible(visiable: Boolean) {
        historyPanel?.isVisible = visiable
    }

    /**
     * Defaults to 1 when the intent has no "searchType" extra. It is read once in onCreate and
     * picks both the fragment class and its tag.
     */
    private var searchType: Int = 1

    /**
     * Reuses the fragment found by tag, or creates one, puts it in the content container and
     * records the "showRet" entry that onBackPressed and setLoadingVisibility later pop.
     */
    fun beginSearch(text: String) {
        loadingHelper?.hide()
        val fragement = supportFragmentManager.findFragmentByTag(getResultFragmentTag())
        supportFragmentManager.beginTransaction().apply {
            if (fragement == null) {
                val fragment = createResultFragment(searchType)
                replace(R.id.contentFragment, fragment, getResultFragmentTag())
                    .show(fragment)
                addToBackStack("showRet")
                commitAllowingStateLoss()
                // The toast is tied to the fragment's lifecycle because the commit above is
                // asynchronous, so the new fragment is not yet started here.
                fragment.lifecycle.addObserver(OnResumeLifeObserver {
                    if (fragment is ToggleAndToastListener) fragment.showToast(text)
                })
            } else {
                // A reused fragment is cast to ToggleAndToastListener without a check, so the
                // class created for that tag must implement it.
                show(fragement)
                commitAllowingStateLoss()
                (fragement as ToggleAndToastListener).showToast(text)
            }
        }
    }

    override fun onHistoryCleared() {
        // Removes the stored index key, then redraws the tag layout from its current adapter.
        SearchHistoryStore.removeKey(
            SearchHistoryStore.getIndexKey()
        )
        historyTagLayout?.adapter?.notifyDataChanged()
    }

    /**
     * With results showing, the first back press pops the "showRet" entry. When that leaves the
     * stack empty, the result frame is hidden and the history panel returns.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.backStackEntryCount == 0) {
            contentFrame?.let { it.isVisible = false }
            historyPanel?.let { it.isVisible = true }
        }
    }

    /**
     * Stays null until the end of onCreate, so safe calls on it before then do nothing.
     */
    private var loadingHelper: LoadingHelper? = null
    private lateinit var searchPresenter: SearchPresenter

    /**
     * The view references are found in onCreate and stay null until then.
     */
    private var contentFrame: FrameLayout? = null
    private var clearHistoryButton: View? = null
    private var historyTagLayout: TagFlowLayout? = null
    private var searchTextView: TextView? = null
    private var searchEditText: EditText? = null
    private var historyPanel: View? = null

    private lateinit var rootBinding: ActivityIndexProductAndVideoSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityIndexProductAndVideoSearchBinding.inflate(layoutInflater)
        setContentView(rootBinding.root)
        val keyword = intent?.getStringExtra("keyWord")
        // The current value doubles as the extra's default, so a missing extra keeps 1.
        searchType = intent?.getIntExtra("searchType", searchType) ?: searchType
        findViewById<View>(R.id.commonBackIv).setOnClickListener {
            onBackPressed()
        }
        clearHistoryButton = findViewById<View>(R.id.commonClearCart)
        historyTagLayout = findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        searchTextView = findViewById<TextView>(R.id.searchText)
        searchEditText = findViewById<EditText>(R.id.searchEt)
        historyPanel = findViewById<View>(R.id.historySearchPanel)
        contentFrame = findViewById<FrameLayout>(R.id.contentFragment)
        // Type 4 hides the watched-video record entry.
        if (searchType == 4) {
            rootBinding.watchVideoRecordLayout.setVisibility(View.GONE)
        }
        rootBinding.watchVideoRecordLayout.setOnClickListener {
            // Swaps 1 and 2 and passes 3 and 5 through as the "source" extra; any other type falls
            // back to 2. For example, searchType 1 opens the list with source 2.
            val sdId = when (searchType) {
                1 -> 2
                2 -> 1
                5 -> 5
                3 -> 3
                else -> 2
            }
            SafeUtils.runSafely {
                ActivityLauncher.instance.startActivityWithOptions(
                    this,
                    RecentVideoPlayListActivity::class.java,
                    bundleOf("source" to sdId),
                    true,
                    null
                )
            }
        }
        searchEditText?.setText(keyword)
        searchEditText?.setSelection(keyword?.length ?: 0)
        if (searchType == 4) {
            searchEditText?.hint = "请输入好友名称"
        }

        searchEditText?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Both the IME search action and a hardware Enter key go through the search text's
                // click handler, so its non-empty check covers every path.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchTextView?.performClick()
                    return true
                } else if (event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    searchTextView?.performClick()
                    return true
                }
                return false
            }
        })

        // An anonymous subclass makes the presenter load its history from SameIndustrySearchCache.
        // It must exist before the listeners below can use it.
        searchPresenter = object : SearchPresenter(this, this) {
            override fun requestHistoryData(callback: (ArrayList<String>) -> Unit) {
                SameIndustrySearchCache.instance.loadSearchHistory(ConsumerOfLambda(callback))
            }
        }
        searchPresenter.loadHistory()
        // The cache is cleared before the presenter updates its own state.
        clearHistoryButton?.setOnClickListener {
            SameIndustrySearchCache.instance.clearSearchCache()
            searchPresenter.clearHistory()
        }
        historyTagLayout?.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The tapped history entry fills the box with the cursor at its end, and the
                // search starts at once.
                val s = searchPresenter.getHistoryTag(position)
                searchEditText?.setText(s)
                searchEditText?.setSelection(s.length)
                beginSearch(s)
                return true
            }
        })
        searchTextView?.setOnClickListener {
            val s = searchEditText?.text.toString()
            // Empty input is ignored, so pressing search with a blank box does nothing.
            if (s.length > 0) {
                beginSearch(s)
            }
        }
        // Created last, so loader calls made during the setup above are skipped by the null
        // checks.
        loadingHelper = LoadingHelper(this)
    }

    override fun onDestroy() {
        // Hides the loader before the activity is torn down.
        loadingHelper?.hide()
        super.onDestroy()
    }

    /**
     * The presenter supplies the adapter; nothing happens if the tag layout was not found.
     */
    override fun setTagAdapter(adapter: TagAdapter<String>) {
        historyTagLayout?.adapter = adapter
    }

}
