/*
 * Lets the user edit keywords for their own lessons in three fixed boxes plus appended rows,
 * prefilled from the "customKeyWord" extra split on "、". Saving returns the normalized, non-empty
 * words as "keyWordList" with RESULT_OK and leaves the screen. When the user is logged in, it also
 * fetches the peer trade, stores it and fills the boxes again.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityInputMyCustomLessonKeyWordBinding
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.LayoutInputSlightFlowsKeywordBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtil

class InputMyCustomLessonKeyWordActivity : BaseLifeCycleActivity() {

    private lateinit var rootBinding: ActivityInputMyCustomLessonKeyWordBinding

    /**
     * Appends enough rows for every piece to get a box, then fills the pieces in order; "x、y、z、w"
     * adds one row, numbered 4.
     */
    private fun restoreKeyWords() {
        val goodsKw = intent?.getStringExtra("customKeyWord") ?: ""
        if (goodsKw.isNotEmpty()) {
            var allEdits = collectEditTexts()
            val arr = goodsKw.split("、")

            // 输入框不够时先补齐
            if (arr.size > allEdits.size) {
                repeat(arr.size - allEdits.size) {
                    addKeyWordRow()
                }
                allEdits = collectEditTexts()
            }
            if (arr.size <= allEdits.size) {
                for (i in arr.indices) {
                    if (i >= allEdits.size) {
                        break
                    }
                    allEdits[i].setText(arr[i])
                }
            }
        }
    }

    /**
     * Trims the text and strips "、", so " a、b " becomes "ab"; the caller filters out words left
     * empty.
     */
    private fun normalizeKeyWord(raw: String): String {
        return raw.trim().replace("、", "")
    }

    /**
     * Order is the three fixed boxes, then the box with id keyWord1Edit in each appended row, if
     * the row has one.
     */
    private fun collectEditTexts(): ArrayList<EditText> {
        val array = arrayOf(rootBinding.keyWord1Edit, rootBinding.keyWord2Edit, rootBinding.keyWord3Edit)
        val out = ArrayList<EditText>()
        out.addAll(array)
        for (view in rootBinding.willAddContainer.children) {
            view.findViewById<EditText?>(R.id.keyWord1Edit)?.also { out.add(it) }
        }
        return out
    }

    /**
     * 追加一行关键词输入框
     */
    fun addKeyWordRow() {
        val addBinding =
            LayoutInputSlightFlowsKeywordBinding.inflate(layoutInflater, rootBinding.willAddContainer, false)
        // 固定的3个输入框之后依次编号
        val index = 3 + rootBinding.willAddContainer.childCount + 1
        addBinding.label1.text = DensityUtil.getString(R.string.keyword_has_index, index)
        addBinding.keyWordEdit.hint = "请输入我的课程关键词"
        rootBinding.willAddContainer.addView(addBinding.root)
    }

    /**
     * The toolbar is bound from the inflated root before setContentView, and restoreKeyWords runs
     * only after rootBinding is assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityInputMyCustomLessonKeyWordBinding.inflate(layoutInflater)
        val rootToolbar =
            CommonBackToolbarOprBinding.bind(rootBinding.root.findViewById<View>(R.id.toolbarIn))
        setContentView(rootBinding.root)
        ViewUtils.setCommonTitle(this, "设置关键词")

        restoreKeyWords()

        rootToolbar.editTv.text = "保存"
        rootToolbar.editTv.setOnClickListener {
            var allEdits = collectEditTexts()
            val words = allEdits.map { normalizeKeyWord(it.text.toString()) }.filter { it.isNotEmpty() }
            // Only words that survive normalizeKeyWord are returned, so a form with every box
            // empty returns an empty list.
            setResult(Activity.RESULT_OK, Intent().also {
                it.putStringArrayListExtra("keyWordList",ArrayList(words))
            })
            // Closes the screen right after the result is set, so the caller receives it.
            onBackPressed()
        }
        if (QuickAccessRegistry.isLoggedIn()) {
            // On success the peer trade is persisted and restoreKeyWords runs again over the
            // already filled boxes; failures are shown through ToastUtil.show.
            VideoModel.getPeerTrade(this, {
                PersistKeys.setIndustryPeerTrade(it.peerTrade)
                restoreKeyWords()
            }, ToastUtil::show)
        }
        rootBinding.addKeyWordLayout.setOnClickListener {
            addKeyWordRow()
        }
    }
}
