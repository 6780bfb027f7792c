/*
 * Screen that sets a new login password for the phone number passed in the tel extra. A text
 * watcher keeps the next button enabled only while the input has at least six characters. Tapping
 * the button sends the number and password to AccountRepository.alterPassword. On success the user
 * data is cleared, the open activities are finished and the login screen starts on a new task
 * stack; on failure the server message is shown as a toast.
 */
package com.tellador.customer.securitySetting

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySetnewPwdBinding
import com.tellador.customer.model.AccountRepository
import com.tellador.customer.model.CallbackFactory
import com.tellador.customer.app.MyApplication
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.util.ToastUtils2
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel

class SetNewPwdActivity : BaseLifeCycleActivity() {
    /**
     * Lazy so the binding is first created in onCreate, after setContentView has attached the
     * layout root.
     */
    private val rootBinding by lazy { ActivitySetnewPwdBinding.bind(AppCompatActivityEt.getRootView(this)) }
    private var viewModel: AddTextWatchViewModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setnew_pwd)
        // May be null; it is passed to alterPassword unchanged.
        val tel = intent?.getStringExtra("tel")
        ViewUtils.setCommonTitle(this, "设置新密码")
        viewModel = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        viewModel?.run {
            addWatch(rootBinding.setNewPwdEt) {
                // For example, five characters such as abc12 fail the check, while abc123 passes
                // it.
                it.length >= 6
            }
            onAllValid = {
                rootBinding.nextStepBtn.isEnabled = true
            }
            onInvalid = {
                rootBinding.nextStepBtn.isEnabled = false
            }
        }

        rootBinding.nextStepBtn.setOnClickListener {
            val pwd = rootBinding.setNewPwdEt.text.toString()
            AccountRepository.alterPassword(tel, pwd, CallbackFactory.createCallbackWithHandlers(this, { _, _ ->
                ToastUtils2.showMessage("设置新密码成功")
                MyApplication.peekInstance().clearUserData()
                // The order is: finish the code-entry screen, leave this one, close everything
                // left, then start LoginActivity as the only task, so back cannot return to the
                // logged-out pages.
                ActivityStackUtil.run {
                    finishActivitiesByClass(
                            SecurityModifyPwdActivity::class.java)
                    this@SetNewPwdActivity.onBackPressed()
                    finishAllActivities()
                    val mainIntent = Intent(this@SetNewPwdActivity, LoginActivity::class.java)
                    TaskStackBuilder.create(this@SetNewPwdActivity).apply {
                        addNextIntent(mainIntent)
                        startActivities()
                    }
                }
            }, { _, msg ->
                if (msg.isNotEmpty())
                    // An empty message shows no toast.
                    ToastUtils.showShort(msg)
            })
                    , lifeCycleSubject)
        }
    }
}
