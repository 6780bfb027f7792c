/*
 * Lets the user edit keywords in three fixed boxes plus rows appended to willAddContainer,
 * prefilled from the "customKeyWord" argument split on "、". onViewCreated binds the layout, then
 * initViews wires the toolbar, restores the words and hooks up the add button. Saving normalizes
 * every box, drops empty words and posts the rest to the parent fragment manager.
 */
package com.tellador.customer.teachVideo.upload

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.FragmentInputKeywordLayoutBinding
import com.tellador.customer.databinding.LayoutInputSlightFlowsKeywordBinding
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.teachVideo.function.SimpleFragmentActivity
import com.ixsatix.bclient.stores.widget.DensityUtil

class InputKeyWordFragment : Fragment(R.layout.fragment_input_keyword_layout) {

    /**
     * Set in onViewCreated; every helper reads it, so none may run before the view exists.
     */
    private lateinit var rootBinding: FragmentInputKeywordLayoutBinding

    private fun restoreKeyWords() {
        val goodsKw = arguments?.getString("customKeyWord") ?: ""
        if (goodsKw.isNotEmpty()) {
            var allEdits = collectEditTexts()
            // For example "a、b、c、d、e" gives five words against three fixed boxes, so two rows
            // numbered 4 and 5 are appended before filling; an empty piece, as in "a、、b", leaves
            // its box blank.
            val arr = goodsKw.split("、")

            // 输入框不够时先补齐
            if (arr.size > allEdits.size) {
                repeat(arr.size - allEdits.size) {
                    addKeyWordRow()
                }
                // Re-read so the freshly added rows are part of the list being filled.
                allEdits = collectEditTexts()
            }
            if (arr.size <= allEdits.size) {
                for ((index, str) in allEdits.withIndex()) {
                    if (index >= arr.size) {
                        break
                    }
                    str.setText(arr[index])
                }
            }
        }
    }

    /**
     * 追加一行关键词输入框
     */
    private fun addKeyWordRow() {
        val addBinding =
            LayoutInputSlightFlowsKeywordBinding.inflate(layoutInflater, rootBinding.willAddContainer, false)
        // 固定的3个输入框之后依次编号
        val index = 3 + rootBinding.willAddContainer.childCount + 1
        addBinding.label1.text = DensityUtil.getString(R.string.keyword_has_index, index)
        rootBinding.willAddContainer.addView(addBinding.root)
    }

    /**
     * Returns boxes in display order: the three fixed ones, then the box with id keyWord1Edit from
     * each appended row, skipping rows that lack it.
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

    private fun normalizeKeyWord(raw: String): String {
        // For example " a、b " becomes "ab", so a saved word never contains the separator that
        // restoreKeyWords splits on.
        return raw.trim().replace("、", "")
    }

    fun initViews() {
        (requireActivity() as? SimpleFragmentActivity)?.hideToolbar()
        val rootToolbar =
            CommonBackToolbarOprBinding.bind(rootBinding.root.findViewById<View>(R.id.toolbarIn))
        rootToolbar.commonTitle.text = getString(R.string.mine_slight_flows)
        rootToolbar.commonBackIv.setOnClickListener {
            requireActivity().onBackPressed()
        }
        rootToolbar.editTv.text = "保存"
        rootToolbar.editTv.setOnClickListener {
            var allEdits = collectEditTexts()
            val words = allEdits.map { normalizeKeyWord(it.text.toString()) }.filter { it.isNotEmpty() }
            // Sent under request key "data" with the words as "keyWordList"; the fragment itself
            // stays open.
            parentFragmentManager.setFragmentResult("data", bundleOf().also {
                it.putStringArrayList("keyWordList", ArrayList(words))
                // When no words remain, the persisted goods keyword is cleared too.
                if (words.isEmpty()) {
                    PersistKeys.setGoodsWord("")
                }
            })
        }
        // Needs rootBinding, which onViewCreated sets just before initViews runs.
        restoreKeyWords()
        rootBinding.addKeyWordLayout.setOnClickListener {
            addKeyWordRow()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootBinding = FragmentInputKeywordLayoutBinding.bind(view)
        initViews()
    }
}
