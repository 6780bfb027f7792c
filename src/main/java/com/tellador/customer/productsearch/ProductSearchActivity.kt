/*
 * Shows a product search screen with hot keywords from SearchModel and saved history from
 * SearchHistoryStore, both as tag chips. Tapping a tag or pressing the keyboard search action runs
 * ProductSearchHelper for page 1 and opens ProductSearchResultActivity with the result. Each chip
 * list is an ArrayList owned by the activity and handed directly to its TagAdapter. Clearing or
 * refilling that list, then notifying the adapter, changes what is shown. The clear button removes
 * the stored history for the current PersistKeys.userId and empties the on-screen list.
 */
package com.tellador.customer.productsearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.model.SearchModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * The view fields are nullable and assigned in onCreate, so every later use goes through ?.
 */
class ProductSearchActivity : BaseLifeCycleActivity() {
    private var tagFlowLayout: TagFlowLayout? = null
    private var historyTagFlowLayout: TagFlowLayout? = null
    private var searchEditText: EditText? = null
    private var clearHistoryView: View? = null
    /**
     * This instance backs the hot-keyword adapter and its click lookups. It is cleared and
     * refilled, never replaced.
     */
    private val hotSearchData = ArrayList<String>()
    private val historySearchData = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_search)
        findViewById<View>(R.id.cancelText).setOnClickListener {
            finish()
        }

        searchEditText = findViewById<EditText>(R.id.searchEt)
        tagFlowLayout = findViewById<TagFlowLayout>(R.id.tagFlowLayout)
        historyTagFlowLayout = findViewById<TagFlowLayout>(R.id.historyTagFlowLayout)
        clearHistoryView = findViewById<View>(R.id.commonClearCart)

        // The adapter and click listener are attached only when stored history is non-empty. With
        // no history, the adapter stays null.
        SearchHistoryStore.loadHistory { items ->
            if (!items.isNullOrEmpty()) {
                historySearchData.addAll(items)
                historyTagFlowLayout?.adapter = buildTagAdapter(this, historySearchData)
                historyTagFlowLayout?.setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, p, _ ->
                    val item = historySearchData[p]
                    if (item.isNotEmpty()) {
                        startSearch(item)
                    }
                    return@OnTagClickListener true
                })
            }
        }

        searchEditText?.setOnEditorActionListener { _, actionID, _ ->
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(searchEditText?.text.toString())
                // Returning true consumes the search action. Any other IME action returns false
                // and falls through to default handling.
                true
            } else {
                false
            }
        }

        // Earlier keywords are cleared before adding new ones, so a repeated callback replaces
        // rather than appends. For example, [a, b] followed by [c] leaves [c].
        SearchModel.getInstance().getHotKeywords(this) {
            if (hotSearchData.isNotEmpty()) {
                hotSearchData.clear()
            }
            hotSearchData.addAll(it)
            // An empty result attaches no new adapter or listener.
            if (hotSearchData.isNotEmpty()) {
                tagFlowLayout?.adapter = buildTagAdapter(this, hotSearchData)
                tagFlowLayout?.setOnTagClickListener(TagFlowLayout.OnTagClickListener { _, p, _ ->
                    val item = hotSearchData[p]
                    if (item.isNotEmpty()) {
                        startSearch(item)
                    }
                    return@OnTagClickListener true
                })
            }
        }

        clearHistoryView?.setOnClickListener {
            // History is keyed by the user id as text, so userId 42 clears the entries stored
            // under "42".
            SearchHistoryStore.clearHistoryFor(PersistKeys.userId.toString())
            historySearchData.clear()
            // Clearing the shared list and then notifying the adapter removes the chips. When no
            // history was loaded the adapter is null and this call is skipped.
            historyTagFlowLayout?.adapter?.notifyDataChanged()
        }
    }

    private fun startSearch(keyword: String) {
        // This always requests the first page. The result screen opens from the callback once the
        // search returns.
        ProductSearchHelper.searchProducts(this, keyword, 1) {
            ProductSearchResultActivity.startSearchResult(this, it)
        }
    }

    private fun buildTagAdapter(context: Context, data: ArrayList<String>): TagAdapter<String> {
        return object : TagAdapter<String>(data) {
            /**
             * A new styled TextView is built for each tag, with null text shown as empty.
             */
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tv = TextView(context)
                tv.text = t.orEmpty()

                // Padding values are given in dp and converted to pixels for the device density.
                val paddingVer = DensityUtils.dp2px(context, 9f)
                val paddingHor = DensityUtils.dp2px(context, 14f)

                tv.setPadding(paddingHor, paddingVer, paddingHor, paddingVer)
                tv.setBackgroundResource(R.drawable.ic_search_tag_drawable)
                tv.setTextColor(DensityUtil.getColor(R.color.main_text_color))
                tv.setTextSize(13f)

                // The 8dp top and end margins space the chips apart inside the flow layout.
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val marginSide = DensityUtils.dp2px(context, 8f)
                layoutParams.topMargin = marginSide
                layoutParams.marginEnd = marginSide
                tv.layoutParams = layoutParams
                return tv
            }
        }
    }
}
