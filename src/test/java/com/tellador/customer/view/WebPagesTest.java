package com.tellador.customer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.view.staticL.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/**
 * A web page screen opens the URL its onCreate sets, shows the page's title in the top bar, and
 * its back arrow leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void userAgreementOpensItsPageWithTitleAndBackArrow() {
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView webView = page.getWebView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(AppConfigs.AppConfig.ShopUrlProvider.INSTANCE.userAgreementUrl(), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        shadow.getWebChromeClient().onReceivedTitle(webView, "User agreement");
        assertEquals("User agreement", page.getTitleView().getText().toString());

        page.getBackArrow().performClick();
        assertTrue(page.isFinishing());
    }
}
