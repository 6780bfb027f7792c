/*
 * Loads the feedback web form, prefilled with the stored phone and nickname, and exposes an
 * androidApp bridge through which the page opens the gallery and reports submission. uploadHelper
 * is built in onCreate, gets gallery results through onActivityResult, and its success callback
 * hands the returned URL to the page's getAlbumsUrl function. A non-empty form status shows a
 * toast and closes the screen.
 */
package com.tellador.customer.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.tellador.customer.app.constant.AppConfig
import com.tellador.customer.helper.GalleryUploadHelper
import com.tellador.customer.helper.PermissionHelper
import com.tellador.customer.helper.getPersistedInt
import com.tellador.customer.helper.getPersistedString
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.util.ViewUtils
import com.tellador.customer.view.activity.base.BaseWebViewActivity

class FeedBackActivity : BaseWebViewActivity() {
    private var uploadHelper: GalleryUploadHelper? = null
    /**
     * Starts at creation time, so album requests within the first 500 ms are ignored; it is
     * refreshed only after storage permission is granted.
     */
    var lastAlbumOpenTime = System.currentTimeMillis()

    override fun setupWebView(webView: WebView) {
        webView.addJavascriptInterface(OpenAlbum(), "androidApp")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Before onCreate builds the helper, this forwarding is skipped.
        uploadHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setCommonTitle(this, "问题反馈")
        val tel = PersistKeys.tel ?: ""
        val nickname = PersistKeys.nickname ?: ""

        // Both values must be present; if either is empty the URL gets no query at all.
        val query = if (tel.isNullOrEmpty() || nickname.isNullOrEmpty()) {
            ""
        } else {
            "?tel=${tel}&name=${nickname}"
        }
        currentUrl = AppConfig.getFeedbackUrl() + query

        uploadHelper = GalleryUploadHelper(this, getPersistedInt(), getPersistedString()).apply {
            encodeKey = false
            // Backslashes are escaped before quotes so the backslashes added for quotes are not
            // doubled again inside the single-quoted JS literal.
            uploadSuccessCallback = { url ->
                webView?.let { view ->
                    view.post {
                        // 转义后再拼入 JS 字符串字面量
                        val safeUrl = url.replace("\\", "\\\\").replace("'", "\\'")
                        view.evaluateJavascript("javascript:getAlbumsUrl('${safeUrl}')") {
                            println("getAlbumsUrl result = $it")
                        }
                    }
                }
            }
            uploadFailCallback = {
            }
        }
    }

    override fun isJavaScriptEnabled(): Boolean = true

    override fun shouldUpdateTitle(): Boolean = false

    /**
     * Methods here are called from JavaScript on a WebView background thread, which is why view
     * work is posted to the web view.
     */
    inner class OpenAlbum {
        @JavascriptInterface
        fun openAlbums() {
            val currentTimeMillis = System.currentTimeMillis()
            // 500ms 内的重复调用忽略
            if (currentTimeMillis - lastAlbumOpenTime < 500) {
                return
            }
            PermissionHelper().requestWriteStorage(this@FeedBackActivity) {
                lastAlbumOpenTime = System.currentTimeMillis()
                uploadHelper?.startGallery(this@FeedBackActivity, "crashImg_" + System.currentTimeMillis())
            }
        }

        @JavascriptInterface
        fun formResult(status: String) {
            // Any non-empty status is treated as submitted; an empty one leaves the page open.
            if (status.isNotEmpty()) {
                webView?.post {
                    ToastUtil.show("已收到您的反馈")
                    finish()
                }
            }
        }
    }
}
