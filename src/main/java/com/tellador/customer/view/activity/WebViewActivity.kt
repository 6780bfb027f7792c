/*
 * Opens a given URL in a web page screen built on BaseWebViewActivity. startWithUrl stores the URL
 * under "url", and onCreate reads it back.
 */
package com.tellador.customer.view.activity

import android.content.Context
import android.os.Bundle
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

class WebViewActivity : BaseWebViewActivity() {

    companion object {
        fun startWithUrl(ctx: Context, url: String) {
            val bundle = bundleOf("url" to url)
            ActivityLauncher.startActivityWithOptions(ctx, WebViewActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("url").let {
            // A null or empty URL is skipped, so setCurrentUrl is never called.
            if(!it.isNullOrEmpty()){
                setCurrentUrl(it)
            }
        }
    }

    /**
     * Intentionally empty: nothing is added to the base setup.
     */
    override fun setupWebView(webView: WebView) {
        // no additional WebView configuration
    }

    /**
     * Answers the base class hook with true.
     */
    override fun isJavaScriptEnabled(): Boolean = true
}
