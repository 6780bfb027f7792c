/*
 * Shows a JavaScript-enabled web page built on the shared web-view screen, pointed at the base URL
 * with version and timestamp query parameters, and lets the back key walk the page history before
 * closing.
 */
package com.tellador.customer.view.activity

import android.os.Bundle
import android.webkit.WebView
import com.tellador.customer.app.constant.AppConfig
import com.tellador.customer.util.AppUtils
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class AboutUsActivity : BaseWebViewActivity() {

    override fun setupWebView(webView: WebView) {
    }


    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        url?.contains("about.html")
    }


    /**
     * Back first steps through the web view's own history; only when it has nowhere to go back
     * does the activity close.
     */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tags = if (!AppConfig.isTestServer()) "testServer" else ""
        // The millisecond timestamp makes every opening's URL distinct, e.g. version 1.2.0 gives
        // ?v=1.2.0&time=1700000000000 plus whatever tag is appended.
        val version = "?v=${AppUtils.getVersionName()}${tags}&time=${System.currentTimeMillis()}"
        currentUrl = AppConfig.getBaseUrl() + version
    }
}
