/*
 * Shows the app's about screen: it binds the inflated layout root to its view binding, sets the
 * toolbar title, wires two rows that open the user agreement and privacy screens through
 * ActivityLauncher, and prints the installed version name. All setup happens once in onCreate, so
 * the layout passed to the constructor must already be inflated by super.onCreate before binding.
 */
package com.tellador.customer.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.tellador.customer.R
import com.tellador.customer.databinding.ActivityAboutUsBinding
import com.tellador.customer.util.setToolbarTitle
import com.tellador.customer.view.staticL.UserAgreementActivity
import com.tellador.customer.view.staticL.UserPrivacyActivity
import com.ixsatix.bclient.stores.enhance.BindingHelper.getLayoutRootView
import com.ixsatix.bclient.stores.enhance.stringRefValue
import com.ixsatix.bclient.stores.util.ActivityLauncher

class AboutUsNativeActivity:AppCompatActivity(R.layout.activity_about_us) {
    private lateinit var rootBind: ActivityAboutUsBinding

    //用户协议
    private fun openUserAgreement(v: View) {
        ActivityLauncher.launch(this, UserAgreementActivity::class.java)
    }

    //隐私政策
    private fun openUserPrivacy(v: View) {
        ActivityLauncher.launch(this, UserPrivacyActivity::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBind = ActivityAboutUsBinding.bind(this.getLayoutRootView())
        setToolbarTitle(R.string.text_about.stringRefValue())
        rootBind.userAgreement.setOnClickListener { openUserAgreement(it) }
        rootBind.userPrivacy.setOnClickListener { openUserPrivacy(it) }
        // The version name gets a lowercase v prefix, so 1.2.0 becomes v1.2.0; the lint check for
        // concatenated text is suppressed above because of this line.
        rootBind.versionText.text = "v${AppUtils.getAppVersionName()}"
    }


}
