/*
 * Builds WXEntryActivity through Robolectric's full setup in each test, hands its onResp a WeChat
 * SDK response made by hand, and then reads isFinishing(): a SendMessageToWX.Resp with ERR_OK must
 * finish the activity, and a SendAuth.Resp must not.
 */
package com.tellador.customer.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat's answer to a share closes the callback screen, so the user is back in the app; other
 * answers leave it to the SDK's flow.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aShareAnswerFinishesBackToTheApp() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(resp);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoginAnswerDoesNotFinish() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // errCode stays at the int default 0, which is ERR_OK, so the two tests differ only in the
        // response type.
        activity.onResp(new SendAuth.Resp());
        assertFalse(activity.isFinishing());
    }
}
