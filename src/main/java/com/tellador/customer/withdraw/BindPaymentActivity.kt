/*
 * Screen that collects a payout account, account holder name, phone number and SMS code, then
 * submits them to be bound as a WeChat or Alipay account. onCreate reads the bind type and an
 * optional prefilled payment model from the intent. It lets AddTextWatchViewModel enable the
 * commit button only while all four fields pass, and SendCodeViewModel sends codes. Commit builds
 * a BindPayParam from the current field text and passes it to UserRepository together with
 * BindSuccessConsumer.
 */
package com.tellador.customer.withdraw

import android.os.Bundle
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import shape.drawable.builder.ShapeBuilder
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityBindWechatAccountBinding
import com.tellador.customer.model.UserRepository
import com.tellador.customer.model.entity.eventbus.ThirdPayBindSuccessEvent
import com.tellador.customer.model.entity.res.BindPayParam
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.UserCenterWealthResult
import com.tellador.customer.util.EventBusUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.common.ActivityStackUtil
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.viewmodel.AddTextWatchViewModel
import com.ixsatix.bclient.stores.viewmodel.SendCodeViewModel

/**
 * 绑定微信或支付宝账号
 */
class BindPaymentActivity : BaseLifeCycleActivity() {

    private var textWatchViewModel: AddTextWatchViewModel? = null
    private var sendCodeViewModel: SendCodeViewModel? = null
    /**
     * Lazy binding over the root view; it is first read after setContentView in onCreate, so the
     * layout already exists then.
     */
    private val rootBinding by lazy { ActivityBindWechatAccountBinding.bind(AppCompatActivityEt.getRootView(this)) }

    //1微信2支付宝
    private val wechatType = 1
    /**
     * These values are sent as BindPayParam.type.
     */
    private val alipayType = 2

    //当前设置的支付类型
    private var bindType = wechatType

    /**
     * A stateless object that holds no activity reference; on success it shows a toast, posts
     * ThirdPayBindSuccessEvent and closes this screen through ActivityStackUtil by class.
     */
    private object BindSuccessConsumer : Consumer<EmptyResult> {
        override fun accept(t: EmptyResult) {
            ToastUtil.show("绑定成功")
            EventBusUtils.post(ThirdPayBindSuccessEvent())
            ActivityStackUtil.finishActivitiesByClass(BindPaymentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_wechat_account)
        // A missing extra or a null intent keeps WeChat; any value other than 1 takes the Alipay
        // branch below.
        bindType = intent?.getIntExtra("bindType", wechatType) ?: wechatType
        textWatchViewModel = ViewModelProvider(this).get(AddTextWatchViewModel::class.java)
        sendCodeViewModel = ViewModelProvider(this).get(SendCodeViewModel::class.java)
        val payModel = intent?.getParcelableExtra<UserCenterWealthResult.PaymentModel>("payModel")
        rootBinding.run {
            // Only the account, name and phone are prefilled; the verification code is always
            // typed by the user.
            payModel?.also { payInfo ->
                userAccountEt.setText(payInfo.number)
                userNameEt.setText(payInfo.name)
                phoneEt.setText(payInfo.tel)
            }
            // Starts disabled and is toggled only by the validator callbacks below.
            commitBtn.isEnabled = false
            ShapeBuilder.create().setShape(0).setCornerRadius(25f).setEnabledColor("#FF4973EF")
                    .setDisabledColor("#FFCCCCCC").applyTo(commitBtn)
            commitBtn.setOnClickListener {
                submitBindPayment()
            }
            textWatchViewModel?.apply {
                addWatch(userAccountEt) { it.isNotEmpty() }
                addWatch(userNameEt) { it.isNotEmpty() }
                // The phone must be exactly 11 characters, so 10 or 12 keep the button disabled;
                // the code needs at least 6.
                addWatch(phoneEt) { it.length == 11 }
                addWatch(verifyCodeEt) { it.length >= 6 }
                onAllValid = {
                    commitBtn.isEnabled = true
                }
                onInvalid = {
                    commitBtn.isEnabled = false
                }
            }
            if (bindType == wechatType) {
                ViewUtils.setCommonTitle(this@BindPaymentActivity, "绑定微信账号")
            } else {
                ViewUtils.setCommonTitle(this@BindPaymentActivity, "绑定支付宝账号")
                userAccountEt.hint = "请输入支付宝账号"
                userNameEt.hint = "请输入支付宝用户名"
            }
            //发送验证码监听
            sendVycodeTv.setOnClickListener {
                // Repeats the 11-character rule so no code is requested for a bad number; empty
                // and wrong-length input get different toasts.
                if (phoneEt.text.length != 11) {
                    if (phoneEt.text.isEmpty()) {
                        ToastUtil.show("手机号码不能为空")
                    } else {
                        ToastUtil.show("手机号不合法")
                    }
                    return@setOnClickListener
                }
                sendCodeViewModel?.sendCode(this@BindPaymentActivity,
                        phoneEt.text.toString(),
                        14,
                        {
                        }) {
                    // On failure, the message is shown and the send view is re-enabled.
                    ToastUtil.show(it)
                    sendVycodeTv.isEnabled = true
                }
                // The countdown starts as soon as the request is issued, not after it succeeds.
                sendCodeViewModel?.startCountdown(this@BindPaymentActivity, sendVycodeTv)
            }
        }
    }

    /**
     * Reads the field text at click time, and the type follows bindType from the intent.
     */
    private fun submitBindPayment() {
        val param = BindPayParam().apply {
            number = rootBinding.userAccountEt.text.toString()
            name = rootBinding.userNameEt.text.toString()
            code = rootBinding.verifyCodeEt.text.toString()
            tel = rootBinding.phoneEt.text.toString()
            type = bindType
        }
        UserRepository.getInstance().bindPay(this, param, BindSuccessConsumer)
    }
}
