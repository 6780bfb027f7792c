/*
 * Hosts an order search screen with a history panel of keyword tags and a frame for the result
 * fragment. onCreate finds the views, loads saved keywords into historyData and a
 * HistoryTagAdapter, and routes tag taps, the search button and the keyboard search action into
 * startSearch. startSearch adds an OrderSearchResultFragment under the tag "searchResult" the
 * first time and reuses it afterwards. setSearchVisibility toggles both panels and shows or hides
 * that fragment. The fragment's resultCallback switches the screen from history to results once a
 * search finds orders.
 */
package com.tellador.customer.order.orderSearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.util.Consumer
import com.tellador.customer.R
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.DensityUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.ResourceHelper
import com.zhy.view.flowlayout.FlowLayout
import com.tellador.customer.order.orderSearch.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * 显示搜索历史记录Activity
 */
class OrderSearchShowHistoryActivity : BaseLifeCycleActivity() {
    private var tagFlowLayout:TagFlowLayout?=null
    private var clearButton:View?=null
    private var searchButton:TextView?=null//搜索按钮
    private var searchEditText:EditText?=null //搜索输入框
    private var historyPanel:View?=null//历史搜索记录面板
    private var contentFrame:FrameLayout?=null//搜索结果显示面板

    //搜索记录数据
    private val historyData= ArrayList<String>()
    /**
     * 开始搜索
     * @param keyword 搜索词
     */
    private fun startSearch(keyword:String){
        // setSearchVisibility looks up the same tag, so both methods act on one fragment instance.
        val tag="searchResult"
        var fragment=supportFragmentManager.findFragmentByTag(tag)
        val transaction=supportFragmentManager.beginTransaction()
        if(fragment==null){
            // A new fragment runs its first search from its arguments in initData, so this branch
            // does not call search.
            fragment= OrderSearchResultFragment(keyword)
            fragment.resultCallback = {
                //搜索到结果隐藏历史记录搜索面板展示搜索结果面板
                setSearchVisibility(true,false)
            }
            // replace removes whatever else sits in contentFragment before the result fragment is
            // added.
            transaction.replace(R.id.contentFragment,fragment,tag)
                .show(fragment)
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, and the change may then be lost if the activity is restored.
            transaction.commitAllowingStateLoss()
        }else{
            transaction.show(fragment)
            transaction.commitAllowingStateLoss()
            (fragment as OrderSearchResultFragment).search(keyword)
        }
    }

    /**
     * 设置搜索面板的显示与回收
     * @param showContext true=显示搜索结果面板
     * @param showHistory true=显示历史搜索记录面板
     */
    private fun setSearchVisibility(showContext:Boolean,showHistory:Boolean){
        contentFrame?.visibility=if(showContext)View.VISIBLE else View.GONE
        historyPanel?.visibility=if(showHistory)View.VISIBLE else View.GONE
        val fragment=supportFragmentManager.findFragmentByTag("searchResult")
        fragment?.let {
            val transaction=supportFragmentManager.beginTransaction()
            if(showContext){
                transaction.show(fragment)
            }else{
                transaction.hide(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_search_history)
        // This is null when the intent carries no keyword; the edit text then gets no text and the
        // cursor is set to 0.
        val keyWord=intent?.getStringExtra("keyWord")
        //返回按钮事件
        findViewById<View>(R.id.commonBackIv).setOnClickListener {
            onBackPressed()
        }

        clearButton=findViewById(R.id.commonClearCart)
        tagFlowLayout=findViewById(R.id.historyTagFlowLayout)
        searchButton=findViewById(R.id.searchText)
        searchEditText=findViewById(R.id.searchEt)
        historyPanel=findViewById(R.id.historySearchPanel)
        contentFrame=findViewById(R.id.contentFragment)
        // historyData is filled and the adapter is set only when the loaded list is non-empty, so
        // with no saved history the flow layout keeps no adapter.
        SearchHistoryManager.loadHistory(Consumer {
            if(it!=null&&it.isNotEmpty()){
                historyData.addAll(it)
                tagFlowLayout?.setAdapter(createTagAdapter(this@OrderSearchShowHistoryActivity,historyData))
            }
        })

        clearButton?.setOnClickListener {
            // The history is cleared under the current base URL string, then historyData is
            // emptied in place and the adapter is told to redraw.
            SearchHistoryManager.clearHistory("${PersistKeys.baseUrl.get()}")
            historyData.clear()
            tagFlowLayout?.adapter?.notifyDataChanged()
        }
        //标签点击事件
        tagFlowLayout?.setOnTagClickListener { view, position, parent ->
            val keyWord=historyData[position]
            searchEditText?.setText(keyWord)
            searchEditText?.setSelection(keyWord.length)
            startSearch(keyWord)
            true
        }

        //搜索点击事件
        searchButton?.setOnClickListener {
            startSearch("${searchEditText?.text}")
        }

        searchEditText?.setText(keyWord)
        searchEditText?.setSelection(keyWord?.length ?: 0)

        searchEditText?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyboard search action goes through the button click, so both paths run the
                // same startSearch call.
                searchButton?.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    private fun createTagAdapter(ctx: Context, data: ArrayList<String>): TagAdapter<String> {
        return HistoryTagAdapter(ctx, data)
    }

    /**
     * 标签绘制
     */
    private class HistoryTagAdapter(private val context: Context, data: ArrayList<String>) :
        TagAdapter<String>(data) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val textView = TextView(context)
            textView.text = t ?: ""
            // v and h are the vertical and horizontal padding in pixels, converted from 9dp and
            // 14dp for the screen density.
            val v = DensityUtils.dpToPx(context, 9f)
            val h = DensityUtils.dpToPx(context, 14f)
            textView.setPadding(h, v, h, v)
            textView.setBackgroundResource(R.drawable.ic_search_tag_drawable)
            textView.setTextColor(ResourceHelper.color(R.color.main_text_color))
            textView.textSize = 13f


            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = DensityUtils.dpToPx(context, 8f)
            // The end margin reuses the 8dp top margin, so tags get the same gap to their right
            // and above.
            layoutParams.marginEnd = layoutParams.topMargin

            textView.layoutParams = layoutParams
            return textView
        }

    }
}
