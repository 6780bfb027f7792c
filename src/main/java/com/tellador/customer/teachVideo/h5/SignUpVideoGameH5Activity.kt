/*
 * Hosts the sign-up web page in a full-screen WebView with no top bar and no title updates,
 * appending the persisted string to the URL as its token query parameter. The page calls back into
 * native code through the JsObject bridge registered as androidApp, which opens login, sign-up or
 * course screens or closes the activity.
 */
package com.tellador.customer.teachVideo.h5

import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.teachVideo.newwork.LessonVideoPlayV2Activity
import com.tellador.customer.teachVideo.newwork.SignUpCourseEventActivity
import com.tellador.customer.util.SafeUtils
import com.tellador.customer.util.StatusBarUtils
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.LoginActivity
import com.tellador.customer.view.activity.base.BaseWebViewActivity
import com.ixsatix.bclient.stores.util.ActivityLauncher

class SignUpVideoGameH5Activity : BaseWebViewActivity() {

    override fun shouldUpdateTitle(): Boolean {
        return false
    }

    override fun isJavaScriptEnabled(): Boolean {
        return true
    }

    override fun setupWebView(webView: WebView) {
        // androidApp is the name the page's script uses to reach JsObject; onDestroy removes the
        // bridge under the same name, so the two strings must stay equal.
        webView.addJavascriptInterface(JsObject(), "androidApp")
        // LOAD_NO_CACHE makes each load, including the reload in onResume, go to the network
        // instead of the HTTP cache.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun hasTopBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(window, false)
        ViewUtils.setActivityTopInsetListener(this) {

        }
        loadUrl("${AppConfigs.shopUrlProvider.signUpVideoGameUrl()}?token=${getPersistedString()}")
    }

    inner class JsObject {

        @JavascriptInterface
        fun loginAction() {
            LoginActivity.start(this@SignUpVideoGameH5Activity)
        }

        @JavascriptInterface
        fun quitAction() {
            finish()
        }

        @JavascriptInterface
        fun uploadAction() {

        }

        @JavascriptInterface
        fun applyAction() {
            SafeUtils.runSafely {
                ActivityLauncher.startActivityWithOptions(
                    this@SignUpVideoGameH5Activity,
                    SignUpCourseEventActivity::class.java,
                    null,
                    true,
                    null
                )
            }
        }

        @JavascriptInterface
        fun showCourseAction(courseId: Int) {
            LessonVideoPlayV2Activity.start(this@SignUpVideoGameH5Activity, courseId)
        }

    }

    override fun onDestroy() {
        webView?.removeJavascriptInterface("androidApp")
        super.onDestroy()
    }

    /**
     * Reloads on every resume, so the page fetches its data again after the user returns from a
     * screen opened through the bridge.
     */
    override fun onResume() {
        super.onResume()
        SafeUtils.runSafely {
            webView?.reload()
        }
    }

}
