/*
 * Final step of changing the phone. It is the shared code screen with the next button relabelled,
 * and it submits the new phone and code through AccountRepository.changePhoneByCode. On success it
 * shows a toast. When SecurityToggle is enabled, two seconds later it closes itself, clears the
 * user data and brings LoginActivity to the top.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import com.tellador.customer.app.MyApplication
import com.tellador.customer.model.AccountRepository
import com.tellador.customer.util.RxUtils
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.LoginActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

/**
 * 完成修改手机号
 */
class SecurityModifyPhoneActivity : BaseInputCodeActivity() {

    override fun onNextClick(){
        super.onNextClick()
        AccountRepository.changePhoneByCode(this, phoneText, 12, inputCodeText, Runnable {
            SuccessToastAction.run()
            // 开关开启时，修改成功后延时2秒重新登录
            if (SecurityToggle.isEnabled){
                // Runs two seconds after the success callback; the user data is cleared before
                // LoginActivity is brought to the top.
                RxUtils.scheduleDelayed(2000) {
                    ToastUtil.show("修改手机号成功")
                    finish()
                    // 清理登录状态
                    MyApplication.peekInstance().clearUserData()
                    // 跳转登录页
                    with(AppCompatActivityEt) {
                        this@SecurityModifyPhoneActivity.toTopActivity(LoginActivity::class.java)
                    }
                }
            }
        })
    }

    private object SuccessToastAction : Runnable{
        override fun run() {
            ToastUtil.show("修改手机号成功")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after the base onCreate has set the content view, which the lazy binding behind
        // setNextStepText needs.
        setNextStepText("完成")
    }

    override fun getSceneType(): Int {
        return 12
    }

    override fun getPageTitle(): String{
        return "修改手机"
    }
}
