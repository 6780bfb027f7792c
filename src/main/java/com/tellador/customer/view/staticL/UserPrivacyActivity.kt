/*
 * Shows the privacy page in the shared web-view screen with JavaScript enabled and no extra
 * WebView setup, taking its address from ShopUrlProvider.privacyUrl().
 */
package com.tellador.customer.view.staticL

import android.os.Bundle
import android.webkit.WebView
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class UserPrivacyActivity : BaseWebViewActivity() {
    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun setupWebView(webView: WebView) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // currentUrl is set only after super.onCreate has returned.
        currentUrl = AppConfigs.AppConfig.ShopUrlProvider.privacyUrl()
    }
}
