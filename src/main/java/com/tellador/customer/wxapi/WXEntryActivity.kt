/*
 * An activity through which the WeChat SDK sends its results back to the app. onCreate makes an
 * API object for the app id and hands it the launching intent, with this activity as the handler.
 * onNewIntent hands on later intents, so an instance that is reused also gets them. Requests from
 * WeChat are ignored; only share responses finish the activity.
 */
package com.tellador.customer.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("devuser", "WXPayEntryActivity onCreate: ")

        api = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WECHAT_APP_ID"
        )
        // An exception while handling the first intent is printed and does not stop the activity.
        try {
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent means later getIntent calls return it and not the one that
        // started the activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * Requests that WeChat starts get no handling.
     */
    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        when (resp) {
            null -> return
        }
        // Only send-message (share) responses finish the activity; other types, and a null
        // response, leave it open.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            finish()
        }
    }
}
