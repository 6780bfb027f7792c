/*
 * Shows the account and security menu and wires two PersonItemView rows to open the password
 * change screen and the phone-change pre-check screen. Each row gets its click action and
 * MainTextSizeSetter through AppCompatActivityEt.setOnClickListenerForView. Every launch is
 * wrapped in SafeUtils.runSafely.
 */
package com.tellador.customer.securitySetting

import android.os.Bundle
import android.view.View
import com.tellador.customer.R
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.util.ActivityLauncher
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.ixsatix.bclient.stores.widget.PersonItemView

/**
 * 账户与安全主页面
 */
class SecurityAccountActivity : BaseLifeCycleActivity() {
    /**
     * Shared by both rows: casts the row view to PersonItemView and sets its main text size to 16
     * converted by DensityUtil.toPx.
     */
    private object MainTextSizeSetter : (View) -> Unit {
        override fun invoke(v: View) {
            (v as PersonItemView).mainTextSize = DensityUtil.toPx(16F).toFloat()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security_account)
        ViewUtils.initTitleBar(this, "账户与安全")
        with(AppCompatActivityEt) { setOnClickListenerForView(
            R.id.modifyPwdPv, {
                SafeUtils.runSafely {
                    ActivityLauncher.startActivityWithOptions(this@SecurityAccountActivity, SecurityModifyPwdActivity::class.java,
                        null, true, null)
                }
            }, MainTextSizeSetter)
        // Changing the phone starts at the pre-check screen, which verifies a code before
        // SecurityModifyPhoneActivity is opened.
        setOnClickListenerForView(R.id.modifyPhonePv, {
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(this@SecurityAccountActivity, SecurityBindPhonePreCheckActivity::class.java,
                    null, true, null)
            }
        }, MainTextSizeSetter) }
    }
}
