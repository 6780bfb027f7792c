/*
 * Lets the user edit industry keywords and pick one of three industry types, then returns them to
 * the caller as an activity result. Keywords arrive as one string joined by "、", first from the
 * launching intent and then, for logged-in users, from VideoModel.getPeerTrade. Three inputs are
 * fixed in the layout, extra rows are inflated into willAddContainer on demand, and
 * collectEditTexts gathers all of them in screen order for both filling and saving.
 */
package com.tellador.customer.teachVideo.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.core.view.children
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityInputMyPeerTradeBinding
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.LayoutInputSinglePeerKeywordBinding
import com.tellador.customer.model.VideoModel
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.persist.QuickAccessRegistry
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.widget.DensityUtil

class InputMyPeerTradeActivity: BaseLifeCycleActivity() {
    private lateinit var rootBinding: ActivityInputMyPeerTradeBinding

    /**
     * Fixed inputs come first, then each added row's input in container order; added rows reuse
     * the keyWord1Edit id, so the lookup is scoped to each row.
     */
    private fun collectEditTexts(): ArrayList<EditText> {
        val arr = listOf(rootBinding.keyWord1Edit, rootBinding.keyWord2Edit, rootBinding.keyWord3Edit)
        val realList = ArrayList<EditText>()
        realList.addAll(arr)
        rootBinding.willAddContainer.children.let {
            for (itemView in it) {
                val edit = itemView.findViewById<EditText>(R.id.keyWord1Edit)
                if (edit != null) {
                    realList.add(edit)
                }
            }
        }
        return realList
    }

    private fun getSelectedIndustryType(): Int {
        // With nothing checked the id is -1, which falls to the else branch and yields 2.
        return when(rootBinding.selDemandTypeRg.checkedRadioButtonId) {
            R.id.ticketScalperBtn -> {
                0
            }
            R.id.supplierBtn -> {
                1
            }
            R.id.demandSideBtn -> {
                2
            }
            else -> 2
        }
    }

    private fun cleanKeyWord(sourceWord: String): String {
        // Drops the "、" separator that fillKeyWordsFromIntent splits on, so a saved keyword holds
        // none; " a、b " becomes "ab".
        return sourceWord.trim().replace("、", "")
    }

    private fun fillKeyWordsFromIntent() {
        // The server callback puts the fetched value into the intent and calls this again, so the
        // fetched keywords replace the ones passed in.
        val peerTrade = intent?.getStringExtra("peerTrade") ?: ""
        // A missing or empty extra leaves the inputs untouched.
        if (peerTrade.isEmpty().not()) {
            val split = peerTrade.split("、")
            var currentEdits = collectEditTexts()
            // Example: five keywords and three inputs add two rows, then the list is collected
            // again so the new inputs are included.
            if (split.size > currentEdits.size) {
                //如果关键词多余控件上有的，主动添加
                for (index in 0 until (split.size - currentEdits.size)) {
                    addKeyWordInput()
                }
                currentEdits = collectEditTexts()
            }
            // Inputs beyond the keyword count keep their earlier text, so a shorter later list
            // does not clear them.
            if (split.size <= currentEdits.size) {
                var index = 0
                for (edit in currentEdits) {
                    if (index < split.size) {
                        edit.setText(split[index])
                    }
                    index += 1
                }
            }
        }
    }

    private fun checkIndustryType(type: Int) {
        rootBinding.selDemandTypeRg.check(when(type) {
            0 -> R.id.ticketScalperBtn
            1 -> R.id.supplierBtn
            2 -> R.id.demandSideBtn
            else -> 1
        })
    }

    fun addKeyWordInput() {
        val binding = LayoutInputSinglePeerKeywordBinding.inflate(layoutInflater, rootBinding.willAddContainer, false)
        // childCount is read before addView, so the first added row is labelled 4, after the three
        // fixed keywords.
        binding.label.text = DensityUtil.getString(R.string.keyword_has_index, 3+rootBinding.willAddContainer.childCount+1)
        rootBinding.willAddContainer.addView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = ActivityInputMyPeerTradeBinding.inflate(layoutInflater)
        // The toolbar is an included layout, so its binding is made from the view found by
        // toolbarIn.
        val baseHeaderBinding = CommonBackToolbarOprBinding.bind(rootBinding.root.findViewById(R.id.toolbarIn))
        setContentView(rootBinding.root)
        ViewUtils.setCommonTitle(this, "我的行业")
        fillKeyWordsFromIntent()
        baseHeaderBinding.editTv.text = "保存"
        baseHeaderBinding.editTv.setOnClickListener {
            // Every input is cleaned and empty results are dropped before the list and type index
            // are returned.
            val currentEdits = collectEditTexts()
            val temp = ArrayList<String>()
            for (edit in currentEdits) {
                temp.add(cleanKeyWord(edit.text.toString()))
            }
            val resultList = ArrayList<String>()
            temp.forEach {
                if (it.isNotEmpty()) {
                    resultList.add(it)
                }
            }
            val dataIntent = Intent()
            dataIntent.putStringArrayListExtra("keyWordList", resultList)
            dataIntent.putExtra("industryType", getSelectedIndustryType())
            setResult(Activity.RESULT_OK, dataIntent)
            onBackPressed()
        }
        // The success callback persists the fetched keywords, refills the inputs from them and
        // checks the returned type.
        if (QuickAccessRegistry.isLoggedIn()) {
            VideoModel.getPeerTrade(this, success = {
                PersistKeys.setIndustryPeerTrade(it.peerTrade)
                intent.putExtra("peerTrade", it.peerTrade)
                fillKeyWordsFromIntent()
                checkIndustryType(it.type)
            }, failed = {
                ToastUtil.show(it)
            })
        }

        rootBinding.addKeyWordLayout.setOnClickListener {
            addKeyWordInput()
        }
    }
}
