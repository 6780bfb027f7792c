/*
 * Shows the help page in the shared web-view screen with JavaScript on and no extra WebView setup,
 * loading the address that ShopUrlProvider.helpUrl() returns.
 */
package com.tellador.customer.view.staticL

import android.os.Bundle
import android.webkit.WebView
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class HelpActivity : BaseWebViewActivity() {

    override fun isJavaScriptEnabled() = true
    override fun setupWebView(webView: WebView) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // currentUrl is assigned only after super.onCreate has returned.
        currentUrl = AppConfigs.AppConfig.ShopUrlProvider.helpUrl()
    }
}
