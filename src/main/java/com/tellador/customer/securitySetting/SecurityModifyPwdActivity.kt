/*
 * Password-change entry screen: it reuses the code-input screen from BaseInputCodeActivity and
 * supplies its title and scene. When next is tapped, it verifies the SMS code for the entered
 * phone number and then opens SetNewPwdActivity with the arguments from buildArguments.
 */
package com.tellador.customer.securitySetting

import com.tellador.customer.model.CallbackFactory
import com.tellador.customer.model.SmsCodeRepository
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * 安全设置-修改登录密码入口
 */
class SecurityModifyPwdActivity : BaseInputCodeActivity() {
    override fun getPageTitle() = "修改登录密码"
    /**
     * The same value is sent to SmsCodeRepository.verifyCode as the scene the code belongs to.
     */
    override fun getSceneType(): Int = 13

    override fun onNextClick() {
        super.onNextClick()
        // The arguments are built before the asynchronous request, so the launch uses the values
        // present at the time of the tap.
        val arguments = buildArguments()
        // The next screen opens only once the server accepts the code sent for this scene.
        SmsCodeRepository.verifyCode(phoneText, getSceneType(), inputCodeText, CallbackFactory.createSimpleCallback(this) {
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                        this@SecurityModifyPwdActivity,
                        SetNewPwdActivity::class.java,
                        arguments, true, null
                )
            }
        }, lifeCycleSubject)
    }
}
