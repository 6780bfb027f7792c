/*
 * Shares a product to WeChat chat, WeChat timeline or QQ through their SDKs. On construction it
 * registers the WeChat API, creates the QQ instance and, when the context implements
 * ActivityResultListener, forwards activity results to the QQ SDK. showShareDialog opens the
 * ShareDialogHelper sheet, and the chosen channel goes to sendWxShare with a scene value or to
 * sendQqShare. release drops the result listener, hides the sheet, unregisters WeChat and clears
 * the context, after which showShareDialog shows nothing.
 */
package com.tellador.customer.share

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import com.tellador.customer.R
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.callback2.ActivityResultListener
import com.tellador.customer.util.GlideUtilEt
import com.tellador.customer.util.ToastUtils2
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * 分享
 */
class ThirdPartyShareHelper(private var context: Context?) {
    private val shareDialog = ShareDialogHelper()
    // IWXAPI 是第三方app和微信通信的openApi接口
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null
    private var qqListener: IUiListener? = null

    /**
     * Reports each QQ share outcome with a toast; the same instance also receives the results
     * routed through onActivityResultData.
     */
    class QqShareListener : IUiListener {
        override fun onComplete(response: Any?) {
            ToastUtils2.showMessage("QQ分享成功")
        }

        override fun onCancel() {
            ToastUtils2.showMessage("QQ分享取消")
        }

        override fun onError(error: UiError?) {
            ToastUtils2.showMessage("QQ分享失败")
        }
    }

    /**
     * @param productId 商品id
     * @param imgUrl 用于显示的大图
     */
    private fun sendQqShare(url: String, title: String, imgUrl: String, productId: String) {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", title)
        bundle.putString(
            "summary",
            title
        )
        // The product id is appended as the id query parameter; for example, an id of 42 gives a
        // target URL ending in ?id=42.
        bundle.putString("targetUrl", "${url}?id=$productId")
        // 用于显示的图片
        bundle.putString("imageUrl", imgUrl)
        bundle.putString(
            "appName",
            DensityUtil.instance.getString(R.string.app_name)
        )
        // The cast requires the context to be an Activity; shareToQQ reports back through
        // qqListener.
        tencent?.shareToQQ(context as Activity, bundle, qqListener)
    }

    /**
     * @param imgUrl 用于显示的大图
     * @param productId 商品id
     */
    private fun sendWxShare(imgUrl: String, title: String, desc: String, productId: String, scene: Int) {
        //scene WXSceneSession(0) WXSceneTimeline(1)
        GlideUtilEt.getBitmapByteArrayForShare(Point(350, 350), imgUrl) { byteArray ->
            val msg = WXMediaMessage()
            val webPage = WXWebpageObject(imgUrl).apply {
                webpageUrl = AppConfigs.Links.shareLinkUrl() + "?id=$productId"
            }
            msg.mediaObject = webPage
            msg.title = title
            msg.description = desc
            // If no thumbnail bytes are loaded, the message is sent without thumbData.
            byteArray?.also { msg.thumbData = it }
            // This check runs only after the thumbnail loads. With a null wxApi the comparison is
            // false, so execution continues, but sendReq then does nothing.
            if (wxApi?.isWXAppInstalled == false) {
                ToastUtils2.showError("没有安装微信app")
                return@getBitmapByteArrayForShare
            }
            val req = SendMessageToWX.Req().apply {
                // The timestamp makes the transaction tag differ between requests.
                transaction = "webpage" + System.currentTimeMillis()
                message = msg
                this.scene = scene
            }
            wxApi?.sendReq(req)
        }
    }

    init {
        wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AppContextHolder.getAppContext())
        qqListener = QqShareListener()
        (context as? ActivityResultListener)?.addActivityResultListener { requestCode, resultCode, data ->
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
        }
    }

    fun release() {
        (context as? ActivityResultListener)?.addActivityResultListener(null)
        shareDialog.dismiss()
        wxApi?.unregisterApp()
        context = null
    }

    fun showShareDialog(
        productImg: String?,
        title: String?,
        productDesc: String?,
        productId: String?,
    ) {
        // Nothing is shown without an image and a description; title and id may be null and become
        // empty strings when sent.
        if (productImg.isNullOrEmpty() || productDesc.isNullOrEmpty()) return
        println("xxxx showDialog $productImg $title $productDesc $productId")
        // The listener is replaced on each call, so the sheet always shares the most recent
        // product.
        shareDialog.setOnSelectListener { type ->
            shareDialog.dismiss()
            if (type == shareDialog.wechatType) {
                if (productImg.isNullOrEmpty()) return@setOnSelectListener
                sendWxShare(productImg, title ?: "", productDesc, productId ?: "", SendMessageToWX.Req.WXSceneSession)
            } else if (type == shareDialog.wechatTimelineType) {
                if (productImg.isNullOrEmpty()) return@setOnSelectListener
                sendWxShare(productImg, title ?: "", productDesc, productId ?: "", SendMessageToWX.Req.WXSceneTimeline)
            } else if (type == shareDialog.qqType) {
                if (productImg.isNullOrEmpty()) return@setOnSelectListener
                // QQ receives the description as both title and summary, with the share link as
                // the base of the target URL.
                sendQqShare(
                    AppConfigs.Links.shareLinkUrl(),
                    productDesc,
                    productImg,
                    productId ?: "",
                )
            }
        }
        // When the context is null, as it is after release, the sheet is not shown.
        context?.let { shareDialog.show(it) }
    }
}
