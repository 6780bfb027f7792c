/*
 * Tests that the user agreement web screen loads its configured URL with JavaScript on, shows the
 * served page's title once its chrome client reports it, and closes on its back arrow. The page
 * helper opens the shadow WebView's last URL itself to get the HTML. The test then pulls the title
 * out of that HTML and hands it to onReceivedTitle. StandInApi.start() runs before the screen is
 * built and its page is fetched.
 */
package com.tellador.customer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.tellador.customer.app.AppConfigs;
import com.tellador.customer.view.activity.base.BaseWebViewActivity;
import com.tellador.customer.view.staticL.UserAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.api.StandInApi;

/**
 * A web page screen opens the URL its onCreate sets, shows the page's title in the top bar, and
 * its back arrow leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /** The page a web screen's WebView got: what its last URL serves (Robolectric's WebView fetches nothing). */
    public static String page(BaseWebViewActivity screen) throws IOException {
        try (InputStream in = new URL(Shadows.shadowOf(screen.getWebView()).getLastLoadedUrl()).openStream()) {
            // The bytes are decoded as UTF-8, so the Chinese text compared below must be served in
            // that encoding.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void userAgreementOpensItsPageWithTitleAndBackArrow() throws IOException {
        StandInApi.start();
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView webView = page.getWebView();
        ShadowWebView shadow = Shadows.shadowOf(webView);
        assertEquals(AppConfigs.AppConfig.ShopUrlProvider.INSTANCE.userAgreementUrl(), shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        String html = page(page);
        assertTrue(html, html.contains("<p>使用本应用即表示您同意本协议。</p>"));

        // (?s) lets the dots cross line breaks, and the greedy leading .* makes the last title
        // pair win; with no title tag, replaceAll returns the whole HTML unchanged and the title
        // assertion fails.
        String title = html.replaceAll("(?s).*<title>(.*)</title>.*", "$1");
        // The shadow WebView never calls its chrome client, so the title is delivered by hand, as
        // a real page load would deliver it.
        shadow.getWebChromeClient().onReceivedTitle(webView, title);
        assertEquals("用户服务协议", page.getTitleView().getText().toString());

        ShopScreens.tap(page.getBackArrow());
        assertTrue(page.isFinishing());
    }
}
