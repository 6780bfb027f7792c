/*
 * Opens the join-shop page from AppConfig.ShopUrlProvider in the shared web view activity, with
 * JavaScript enabled and no extra web view setup.
 */
package com.tellador.customer.view.activity

import android.os.Bundle
import android.webkit.WebView
import com.tellador.customer.app.constant.AppConfig
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class JoinShopActivity : BaseWebViewActivity() {
    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun setupWebView(webView: WebView) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCurrentUrl(AppConfig.ShopUrlProvider.getJoinShopUrl())
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
