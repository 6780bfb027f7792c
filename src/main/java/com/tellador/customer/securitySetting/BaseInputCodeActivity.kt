/*
 * Shared base for the security screens that take a phone number and an SMS code. It sets one
 * common layout, binds it lazily from the activity's root view, and exposes the typed phone and
 * code to subclasses. Subclasses supply the scene type and the title and override onNextClick. The
 * next button stays disabled until AddTextWatchViewModel reports both fields valid. The send
 * button checks the phone length, asks SendCodeViewModel to send a code for getSceneType() and
 * starts a countdown on that same button.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivitySecurityModifyPwdBinding
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel

/**
 * 安全设置中公共的发送验证码、输入验证码逻辑
 */
abstract class BaseInputCodeActivity : BaseLifeCycleActivity() {
    private var sendCodeViewModel: SendCodeViewModel? = null
    private var addTextWatchViewModel: AddTextWatchViewModel? = null
    /**
     * Lazy, so the binding is created on first use, after onCreate has set the content view it
     * binds to.
     */
    private val rootBinding: ActivitySecurityModifyPwdBinding by lazy {
        ActivitySecurityModifyPwdBinding.bind(AppCompatActivityEt.getRootView(this))
    }
    val phoneText: String
        get() = rootBinding.phoneEt.text.toString()
    val inputCodeText: String
        get() = rootBinding.inputCodeEt.text.toString()
    /**
     * Stores the phone under "tel" and the code under "code"; SecurityBindPhonePreCheckActivity
     * passes this bundle on to SecurityModifyPhoneActivity.
     */
    fun buildArguments(): Bundle {
        return Bundle().apply {
            putString("tel", phoneText)
            putString("code", inputCodeText)
        }
    }
    fun setNextStepText(text: String) {
        rootBinding.nextStepBtn.text = text
    }

    open fun onNextClick() {}

    abstract fun getSceneType():Int

    abstract fun getPageTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_modify_pwd)
        ViewUtils.initTitleBar(this, getPageTitle())
        //初始化VM
        sendCodeViewModel = ViewModelProvider(this)[SendCodeViewModel::class.java]
        addTextWatchViewModel = ViewModelProvider(this)[AddTextWatchViewModel::class.java]
        rootBinding.sendVycodeTv.setOnClickListener(SendCodeClickListener())
        // Starts disabled, so the button becomes usable only through the onAllValid callback set
        // below.
        rootBinding.nextStepBtn.isEnabled = false
        rootBinding.nextStepBtn.setOnClickListener {
            onNextClick()
        }
        val phoneEt = rootBinding.phoneEt
        addTextWatchViewModel?.apply {
            // Validity is checked by length alone: a ten-character phone fails and an
            // eleven-character one passes; the code needs six or more characters.
            addWatch(phoneEt) { it.length == 11 }
            addWatch(rootBinding.inputCodeEt) { it.length >= 6 }
            onAllValid = {
                rootBinding.nextStepBtn.isEnabled = true
            }
            onInvalid = {
                rootBinding.nextStepBtn.isEnabled = false
            }
        }
        //对齐代码：对齐发送按钮与输入框
        val editText = rootBinding.pwdTextInputLayout.getChildAt(0)
        // Posted so the values are read after layout, when the field's top and measuredHeight are
        // known; read directly in onCreate they would still be 0.
        editText.post {
            val et = editText
            //输入框容器的top
            val top = et.top
            //输入框容器的高度
            val editHeight = et.measuredHeight
            val btn = rootBinding.sendVycodeTv
            val layoutParams = btn.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = top
            //发送验证码按钮的高度与输入框容器保持一致
            if (editHeight > 0) {
                layoutParams.height = editHeight
            }
            btn.layoutParams = layoutParams
        }
    }

    //发送验证码按钮的监听
    private inner class SendCodeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            val phone = rootBinding.phoneEt.text.toString()
            // Only input shorter than 11 characters is rejected here; longer input goes to
            // sendCode unchanged.
            if (phone.length < 11) {
                ToastUtil.show("手机格式不正确")
                return
            }
            // The trailing lambda re-enables the send button and restores its default label;
            // NoOpAction is passed for the other callback and does nothing.
            sendCodeViewModel?.sendCode(
                this@BaseInputCodeActivity,
                phone, getSceneType(), NoOpAction) {
                val btn = rootBinding.sendVycodeTv
                btn.isEnabled = true
                rootBinding.sendVycodeTv.setText(R.string.str_get_sms_code)
            }
            // Started in the same click, right after sendCode is called, on the same button that
            // the lambda above later resets.
            sendCodeViewModel?.startCountdown(this@BaseInputCodeActivity, rootBinding.sendVycodeTv)
        }
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }
}
