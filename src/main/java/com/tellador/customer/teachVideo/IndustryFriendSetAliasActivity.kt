/*
 * Edits the alias of one friend, identified by the "outId" extra and pre-filled from the
 * "aliasName" extra. Pressing the IME done action or the save label sends the current text through
 * VideoSameIndustryModel.updateFriendAliasName. On success the activity finishes with RESULT_OK
 * and returns aliasName and outId as extras; on failure it shows the error message in a toast. The
 * clear button is shown only while the field is non-empty.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySetIndustryAliasBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

class IndustryFriendSetAliasActivity :
    BaseLifeCycleActivity(R.layout.activity_set_industry_alias) {
    private val rootBinding by lazy {
        // Lazy, so it binds the layout's root view on first use, which comes in onCreate after
        // super.onCreate.
        ActivitySetIndustryAliasBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    /**
     * Stays 0 when the caller passes no "outId" extra.
     */
    private var outId = 0
    private fun saveUserNickName() {
        // Reads the text at save time; an empty text is sent as it is.
        val nickName = rootBinding.nickNameEdit.text.toString()
        VideoSameIndustryModel.updateFriendAliasName(this, outId, nickName, {
            val intent = Intent()
            intent.putExtras(bundleOf("aliasName" to nickName, "outId" to outId))
            setResult(RESULT_OK, intent)
            finish()
        }, {
            ToastUtil.show(it)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "设置备注")
        val preName = intent.getStringExtra("aliasName") ?: ""
        // The clear button is shown here because the text is filled in before the watch is added
        // below.
        if (preName.isNotEmpty()) {
            rootBinding.nickNameEdit.setText(preName)
            rootBinding.nickNameEdit.setSelection(preName.length)
            rootBinding.clearTextImage.visibility = View.VISIBLE
        }
        outId = intent.getIntExtra("outId", outId)
        rootBinding.nickNameEdit.imeOptions = EditorInfo.IME_ACTION_DONE
        rootBinding.nickNameEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the done action saves and consumes the event; other actions are left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveUserNickName()
                    return true
                }
                return false
            }
        })
        rootBinding.clearTextImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 执行清除操作
                rootBinding.nickNameEdit.setText("")
                // 将光标移至输入框开头
                rootBinding.nickNameEdit.setSelection(0)
                // 隐藏清除按钮
                rootBinding.clearTextImage.visibility = View.GONE
            }
        })
        // The view model drives the clear button: onAllValid shows it and onInvalid hides it,
        // based on the non-empty check given to addWatch.
        ViewModelProvider(this).get(AddTextWatchViewModel::class.java).apply {
            onAllValid = {
                rootBinding.clearTextImage.visibility = View.VISIBLE
            }
            onInvalid = {
                rootBinding.clearTextImage.visibility = View.GONE
            }
            addWatch(rootBinding.nickNameEdit) {
                it.isNotEmpty()
            }
        }
        rootBinding.saveLabel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveUserNickName()
            }
        })
    }

}
