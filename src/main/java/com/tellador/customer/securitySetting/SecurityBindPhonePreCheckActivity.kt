/*
 * Verifies the entered code for the current phone through AccountRepository.bindPhoneByCode, then
 * opens SecurityModifyPhoneActivity with the arguments from buildArguments. The launch happens at
 * once, or after a delay when SecurityToggle.isEnabled is true.
 */
package com.tellador.customer.securitySetting

import com.tellador.customer.model.AccountRepository
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.SafeUtils
import com.ixsatix.bclient.stores.util.ActivityLauncher

/**
 * 修改手机号之前的验证页
 */
class SecurityBindPhonePreCheckActivity : BaseInputCodeActivity() {
    // 校验验证码，成功后跳转绑定手机页
    override fun onNextClick(){
        // The parent's click handling runs before the verification request is sent.
        super.onNextClick()
        // Navigation happens only inside this callback, so nothing opens until the repository
        // invokes it.
        AccountRepository.bindPhoneByCode(this, phoneText, 11, inputCodeText) {
            // 开关开启时，验证通过后延时2秒跳转
            if (SecurityToggle.isEnabled){
                RxUtils.scheduleDelayed(2000) {
                    // 构造传递给绑定页的手机号与验证码参数
                    val arguments = buildArguments()
                    // 跳转绑定手机号页面并传参
                    SafeUtils.runSafely {
                        ActivityLauncher.startActivityWithOptions(this@SecurityBindPhonePreCheckActivity, SecurityModifyPhoneActivity::class.java, arguments, true, null)
                    }
                }
            } else {
                val arguments =
                    buildArguments()// 构造传递给绑定页的手机号与验证码参数
                // 跳转绑定手机号页面并传参
                SafeUtils.runSafely {
                    // This is the same launch call as the delayed branch, so change both together.
                    ActivityLauncher.startActivityWithOptions(this@SecurityBindPhonePreCheckActivity, SecurityModifyPhoneActivity::class.java, arguments, true, null)
                }
            }
        }
    }

    /**
     * The scene type value that this page supplies to BaseInputCodeActivity.
     */
    override fun getSceneType(): Int {
        return 12
    }

    override fun getPageTitle(): String{
        return "修改绑定手机号码"
    }
}
