/*
 * Receives WeChat Pay results that the WeChat SDK delivers to this activity and sends the user on
 * to the next screen. onCreate and onNewIntent both pass the current intent to the IWXAPI, which
 * calls back onResp. On a successful pay response it reads the order id and signature saved in
 * SharedPrefsHelper and compares the signature with the extData the SDK returned. It then builds
 * either a back stack ending at OrderActivity for a promotion payment or a single NewIndexActivity
 * intent. The saved values are reset on an IO thread. Cancel and error codes only show a toast
 * before the activity finishes.
 */
package com.tellador.customer.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;

import com.tellador.customer.helper.SharedPrefsHelper;
import com.tellador.customer.index.NewIndexActivity;
import com.tellador.customer.teachVideo.promote.HotPromoteActivity;
import com.tellador.customer.util.ThreadUtils;
import com.tellador.customer.view.activity.OrderActivity;
import com.tellador.customer.view.activity.PayActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import kotlin.Unit;

/**
 * @Description: 微信支付回调Activity
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    private static String logTag = "MicroMsg.WXEntryActivity";
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must run first.
     */
    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.e("PayDebug","WXPayEntryActivity onCreate: ");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Exceptions from handleIntent are only printed, so a bad intent cannot crash creation.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because onResp reads the extData through
        // getIntent(); without it the extras of the first launch would be read.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(logTag, "onPayFinish, errCode = " + resp.errCode);

        // Responses of any other command type return without calling finish().
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    Log.d(logTag, "onResp: resp.errCode = 0   支付成功");
                    // Both saved values are read into locals before the reset below is scheduled,
                    // so clearing the preferences does not change what this response uses.
                    int orderId = (int) SharedPrefsHelper.INSTANCE.getValue("wx_pay_order_id", Integer.TYPE);
                    String extData = getIntent().getStringExtra("_wxapi_payresp_extdata");
                    String payStr = (String) SharedPrefsHelper.INSTANCE.getValue("wx_pay_sign", String.class);
                    TaskStackBuilder stackBuilder = null;
                    Intent intent = new Intent(this, NewIndexActivity.class);
                    // A confirmed promotion payment opens a three-level stack, NewIndexActivity
                    // then HotPromoteActivity then OrderActivity, so Back from the order screen
                    // goes through the promote screen.
                    if(PayActivity.isPayConfirmed(extData)){
                        //推广支付
                        stackBuilder = TaskStackBuilder.create(this);
                        // Also adds any parent activities declared for NewIndexActivity beneath
                        // it.
                        stackBuilder.addNextIntentWithParentStack(new Intent(this, NewIndexActivity.class));
                        stackBuilder.addNextIntent(new Intent(this, HotPromoteActivity.class));
                        intent = new Intent(this, OrderActivity.class);
                        intent.putExtra("promote", true);
                        stackBuilder.addNextIntent(intent);
                    }else{
                        // Reuses an existing NewIndexActivity and removes the activities above it
                        // instead of stacking a new copy.
                        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    }
                    //回收使用过的数据
                    ThreadUtils.INSTANCE.runOnIo(() -> {
                        SharedPrefsHelper.INSTANCE.putValue("wx_pay_sign", "");
                        SharedPrefsHelper.INSTANCE.putValue("wx_pay_order_id", -1);
                        return Unit.INSTANCE;
                    });
                    // The order id is attached only when the returned extData equals the saved
                    // signature, for example both "abc"; a mismatch still navigates, but without
                    // orderId. Objects.equals also counts two nulls as equal.
                    if (Objects.equals(extData, payStr)) {
                        // intent here is the OrderActivity intent in the promotion path and the
                        // NewIndexActivity intent otherwise.
                        intent.putExtra("orderId", orderId);
                    }
                    Log.e("PayResult", "pay success orderId = " + orderId);
                    if(stackBuilder!=null){
                        Intent[] intents = stackBuilder.getIntents();
                        if(stackBuilder.getIntentCount()>0){
                            // Launches the whole built stack at once, with OrderActivity on top.
                            startActivities(intents);
                            // Returning here skips the finish() call below.
                            return;
                        }
                    }
                    startActivity(intent);
                    break;
                // Code -2: the user backed out of payment.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.d(logTag, "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(this, "用户取消" + resp.errCode, Toast.LENGTH_SHORT).show();
                    break;
                // Code -1: a general payment error.
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
                    Log.d(logTag, "onResp: resp.errCode = -1  支付错误");
                    break;
                // Other codes show nothing but still reach finish().
                default:
                    break;
            }
            finish();
        }
    }
}
