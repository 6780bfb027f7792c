/*
 * Drives the wallet screens under Robolectric: every test calls wallet() for a fresh ShopScreens,
 * taps the mine tab's wallet row into MyWalletDetailActivity, and goes on by taps to the coupon
 * list or, through the withdrawal dialog, to BindPaymentActivity. Checks read on-screen text, the
 * latest dialog and toast from Robolectric's shadows, and what shop.api recorded, such as the SMS
 * code issued for a phone and the stored payments. The field shop ties wallet() to the @After
 * hook, which closes the ShopScreens the test made.
 */
package com.tellador.customer.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tellador.customer.R;
import com.tellador.customer.model.WealthRepository;
import com.tellador.customer.view.ShopScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The wallet reached from the mine tab: its balance, the coupons, and binding a withdrawal account. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * Null until wallet() runs, hence the null check in closeScreens for a test that fails before
     * reaching the wallet.
     */
    private ShopScreens shop;
    /**
     * An 11-character number, 139 plus the last eight digits of nanoTime zero-padded: a nanoTime
     * of 1234567 gives 13901234567. The third test shows a ten-digit number being refused.
     */
    private final String phone = String.format("139%08d", System.nanoTime() % 100000000);

    @After
    public void closeScreens() {
        if (shop != null) shop.close();
    }

    /**
     * Puts a new ShopScreens into shop on each call, so a test calls it once. The screen is
     * returned only after ShopScreens.waitFor sees text in the balance view.
     */
    private MyWalletDetailActivity wallet() throws Exception {
        shop = new ShopScreens();
        ShopScreens.tap(shop.mineTab().requireView().findViewById(R.id.seeWalletDetailLL));
        MyWalletDetailActivity wallet = shop.next(MyWalletDetailActivity.class);
        ShopScreens.waitFor(() -> ((TextView) wallet.findViewById(R.id.walletBalanceTv)).length() > 0);
        return wallet;
    }

    @Test
    public void theWalletShowsTheBalanceAndOpensTheCoupons() throws Exception {
        MyWalletDetailActivity wallet = wallet();
        assertEquals("0", ((TextView) wallet.findViewById(R.id.walletBalanceTv)).getText().toString());
        ShopScreens.tap(wallet.findViewById(R.id.walletCouponsLL));
        AllCouponsActivity coupons = shop.next(AllCouponsActivity.class);
        RecyclerView list = coupons.findViewById(R.id.myRecyclerView);
        ShopScreens.waitFor(() -> list.getChildCount() == 2);
        assertEquals("满减优惠卷 5.0 元", ((TextView) list.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertEquals("有效期30天", ((TextView) list.getChildAt(0).findViewById(R.id.valideDayCountTv)).getText().toString());
    }

    @Test
    public void aWeChatAccountIsBoundFromTheWithdrawalChoice() throws Exception {
        MyWalletDetailActivity wallet = wallet();
        ShopScreens.tap(wallet.findViewById(R.id.walletWithdrawLL));
        // The withdrawal choice is a dialog, not an activity, so pending work is run first and the
        // dialog is read through ShadowDialog.getLatestDialog() rather than shop.next.
        ShopScreens.idle();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.weChatLL).findViewById(R.id.wNameTv);
        assertEquals("去绑定", name.getText().toString());
        ShopScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.weChatLL));
        BindPaymentActivity bind = shop.next(BindPaymentActivity.class);
        ((TextView) bind.findViewById(R.id.userAccountEt)).setText("wx_zhang");
        ((TextView) bind.findViewById(R.id.userNameEt)).setText("张三");
        ((TextView) bind.findViewById(R.id.phoneEt)).setText(phone);
        ShopScreens.tap(bind.findViewById(R.id.sendVycodeTv));
        // The code is not typed by hand: once shop.api holds one for this phone, that same value
        // is entered.
        ShopScreens.waitFor(() -> shop.api.smsCode(phone) != null);
        ((TextView) bind.findViewById(R.id.verifyCodeEt)).setText(shop.api.smsCode(phone));
        assertTrue(bind.findViewById(R.id.commitBtn).isEnabled());
        ShopScreens.tap(bind.findViewById(R.id.commitBtn));
        List<JsonObject> payments = shop.api.getStore().getPayments();
        // (the screen closes itself through ActivityStackUtil, whose lifecycle callback sits on the
        // first test's Application, so only the toast and the stand-in's record are checked)
        ShopScreens.waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored payment keeps the typed account as number and 1 as type, the same type the
        // WealthRepository check below asks for.
        assertEquals("wx_zhang", shop.mine(payments).get(0).get("number").getAsString());
        assertEquals(1, shop.mine(payments).get(0).get("type").getAsInt());

        // The withdrawal row is tapped again only after WealthRepository's type-1 payment model
        // carries wx_zhang, the account the reopened bind screen must show.
        ShopScreens.waitFor(() -> WealthRepository.getInstance().getPaymentModel(1) != null
                && "wx_zhang".equals(WealthRepository.getInstance().getPaymentModel(1).number));
        ShopScreens.tap(wallet.findViewById(R.id.walletWithdrawLL));
        ShopScreens.idle();
        ShopScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.weChatLL));
        BindPaymentActivity again = shop.next(BindPaymentActivity.class);
        assertEquals("the bound account comes back to be changed", "wx_zhang",
                ((TextView) again.findViewById(R.id.userAccountEt)).getText().toString());
    }

    @Test
    public void noCodeIsSentOrBindSubmittedWithoutAWholePhoneNumber() throws Exception {
        ShopScreens.tap(wallet().findViewById(R.id.walletWithdrawLL));
        ShopScreens.idle();
        ShopScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.aliPayLL));
        BindPaymentActivity bind = shop.next(BindPaymentActivity.class);
        ((TextView) bind.findViewById(R.id.userAccountEt)).setText("zhang@example.com");
        ((TextView) bind.findViewById(R.id.userNameEt)).setText("张三");
        assertEquals("请输入支付宝账号", ((TextView) bind.findViewById(R.id.userAccountEt)).getHint().toString());
        // Account and name are already filled, so only the phone stops the code from being sent:
        // first it is empty, which is answered by 手机号码不能为空.
        ShopScreens.tap(bind.findViewById(R.id.sendVycodeTv));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) bind.findViewById(R.id.phoneEt)).setText("1380013800");
        // Then it holds ten digits, which is answered by 手机号不合法, and assertNull shows that
        // shop.api recorded no code for that number.
        ShopScreens.tap(bind.findViewById(R.id.sendVycodeTv));
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        assertNull(shop.api.smsCode("1380013800"));
        ((TextView) bind.findViewById(R.id.verifyCodeEt)).setText("123456");
        // A typed six-digit code does not enable commit while the phone is the refused ten-digit
        // one.
        assertFalse(bind.findViewById(R.id.commitBtn).isEnabled());
    }
}
