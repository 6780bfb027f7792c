/*
 * Lets the user edit their nickname. The field is prefilled from the "alertName" extra, and a
 * clear icon is shown only while the field has text. Pressing the keyboard's Done key or the save
 * button submits the name through AccountRepository. On success the name is stored in PersistKeys
 * and sent back with "alertName" and saveFlag=true. When the "forceSet" extra is true, back is
 * refused until a non-blank nickname has been stored.
 */
package com.tellador.customer.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityAlterNicknameBinding
import com.tellador.customer.model.AccountRepository
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

/**
 * 修改昵称
 */
class AlterNickNameActivity : BaseLifeCycleActivity() {

    /**
     * Read from the "forceSet" extra in onCreate. When true, onBackPressed requires a stored
     * nickname before leaving.
     */
    private var forceSet: Boolean = false

    private val rootBinding by lazy {
        ActivityAlterNicknameBinding.bind(AppCompatActivityEt.getRootView(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alter_nickname)
        ViewUtils.setCommonTitle(this, "修改昵称")
        forceSet = intent.getBooleanExtra("forceSet", false)

        val alertName = intent.getStringExtra("alertName") ?: ""
        if (alertName.isNotEmpty()) {
            rootBinding.nickNameEt.setText(alertName)
            rootBinding.nickNameEt.setSelection(alertName.length)
            // Shown right away because the text is filled in before the text watcher is attached.
            rootBinding.clearTextIv.visibility = View.VISIBLE
        }
        rootBinding.nickNameEt.imeOptions = EditorInfo.IME_ACTION_DONE
        // Done submits and consumes the action; any other action returns false so the default
        // handling runs.
        rootBinding.nickNameEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitNickname()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        rootBinding.clearTextIv.setOnClickListener {
            rootBinding.nickNameEt.setText("")
            rootBinding.nickNameEt.setSelection(0)
            rootBinding.clearTextIv.visibility = View.GONE
        }
        val model = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        model.onAllValid = {
            rootBinding.clearTextIv.visibility = View.VISIBLE
        }
        model.onInvalid = {
            rootBinding.clearTextIv.visibility = View.GONE
        }
        // The rule is non-empty text: typing "a" shows the clear icon, and deleting back to ""
        // hides it.
        model.addWatch(rootBinding.nickNameEt) { text -> text.isNotEmpty() }
        rootBinding.saveButton.setOnClickListener {
            submitNickname()
        }
    }

    private fun submitNickname() {
        val nickName = rootBinding.nickNameEt.text.toString()
        // Only the empty string is rejected here, so a name of just spaces, such as "  ", is sent
        // to the server.
        val invalidMessage = if (nickName.isEmpty()) {
            "用户名不能为空"
        } else {
            null
        }
        if (invalidMessage != null) {
            ToastUtils.showShort(invalidMessage)
            return
        }
        // The nickname is saved locally before finishing, so later reads of PersistKeys.nickname,
        // including the forceSet back check, see the new name.
        AccountRepository.getInstance().updateNickname(this, nickName) {
            PersistKeys.nickname = nickName
            val intent = Intent()
            intent.putExtra("alertName", nickName)
            intent.putExtra("saveFlag", true)
            ToastUtil.show("昵称修改成功")
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onBackPressed() {
        if (!forceSet) {
            super.onBackPressed()
            return
        }
        // Checks the stored nickname, not the field. Typing a name without saving does not unlock
        // back, and a stored value of "  " still blocks it.
        val nickname = PersistKeys.nickname
        if (nickname.isNullOrBlank()) {
            ToastUtils.showShort("用户名不能为空")
            return
        }
        super.onBackPressed()
    }
}
