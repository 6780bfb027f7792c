/*
 * Shows a shop's detail page in a JavaScript-enabled web view from BaseWebViewActivity, with the
 * page title left unchanged. The URL is the web base URL plus /shopDetail.html with the shop id
 * and an address's latitude and longitude. An address passed in the intent is used at once through
 * setCurrentUrl. Otherwise the default address is fetched and loadShopDetail loads the page. A
 * top-inset listener lays the top bar transparently over the web view, padded below the status
 * bar.
 */
package com.tellador.customer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellador.customer.R;
import com.tellador.customer.app.constant.AppConfig;
import com.tellador.customer.model.AddressRepository;
import com.tellador.customer.model.entity.res.AddressListResult;
import com.tellador.customer.util.SafeUtils;
import com.tellador.customer.util.StatusBarUtils;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseWebViewActivity;

import java.util.Objects;

public class ShopDetailsH5Activity extends BaseWebViewActivity {
    private AddressListResult shopAddress;

    @Override
    public void setupWebView(WebView webview) {
    }

    @Override
    public boolean isJavaScriptEnabled() {
        return true;
    }

    @Override
    public boolean shouldUpdateTitle() {
        return false;
    }

    /**
     * requireNonNull throws if no back arrow exists; the caller runs this inside
     * SafeUtils.runSafely.
     */
    private void tintBackIconWhite() {
        ImageView backArrow;
        backArrow = getBackArrow();
        Objects.requireNonNull(backArrow);
        backArrow.setImageTintList(ColorStateList.valueOf(0xFFFFFFFF));
    }

    /**
     * Called with the top inset each time the listener fires. It pads the top bar down by the
     * status bar height, makes it transparent and hides the title. It then re-adds the web view at
     * index 0 of its RelativeLayout parent without the BELOW rule, so the web view starts at the
     * screen top, is drawn beneath the top bar, and gets the same top padding.
     */
    private void applyStatusBarPadding(Integer statusBarHeight) {
        View topBar = findViewById(R.id.topBarLL);
        // setImageTintList needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SafeUtils.runSafely(()->{
                tintBackIconWhite();
            });
        }

        if (topBar != null) {
            int horizontalStartPadding = topBar.getPaddingStart();
            int horizontalEndPadding = topBar.getPaddingEnd();
            topBar.setPadding(horizontalStartPadding, statusBarHeight, horizontalEndPadding, 0);
            ColorDrawable bg = new ColorDrawable(Color.TRANSPARENT);
            topBar.setBackground(bg);
            WebView webview = getWebView();
            TextView commonTitle = getTitleView();
            if (commonTitle != null) {
                commonTitle.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams;
            if (webview != null) {
                layoutParams = webview.getLayoutParams();
            } else {
                layoutParams = null;
            }
            // Only RelativeLayout params are rearranged; a null web view gives null params and
            // skips this step.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams containerLayoutParam = (RelativeLayout.LayoutParams) layoutParams;
                RelativeLayout parent = (RelativeLayout) webview.getParent();
                parent.removeView(webview);
                containerLayoutParam.removeRule(RelativeLayout.BELOW);
                webview.setPadding(webview.getPaddingLeft(), statusBarHeight, webview.getPaddingRight(), webview.getPaddingBottom());
                parent.addView(webview, 0, containerLayoutParam);
            }
        }
    }

    /**
     * Builds the page URL and loads it immediately. Shop id 7 at latitude 1.5 and longitude 2.5
     * gives base + /shopDetail.html?id=7&latitude=1.5&longitude=2.5.
     */
    private void loadShopDetail(int shopId, AddressListResult address) {
        String baseURL = AppConfig.INSTANCE.getWebBaseUrl() + "/shopDetail.html?id=" + shopId;
        String url = baseURL + "&latitude=" + address.getLatitude() + "&longitude=" + address.getLongitude();
        loadUrl(url);
    }

    /**
     * Without an address, onCreate fetches the default address before loading.
     */
    public static void start(Context context, int shopId, String shopName) {
        startWithAddress(context, shopId, shopName, null);
    }

    /**
     * The address travels as an extra and is read back with getSerializableExtra in onCreate.
     */
    public static void startWithAddress(Context context, int shopId, String shopName, AddressListResult address) {
        Intent intent = new Intent(context, ShopDetailsH5Activity.class);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopName", shopName);
        if (address != null) {
            intent.putExtra("address", address);
            Log.e("ShopDetailsH5", "address = " + address.getAddress());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.rootRL).setFitsSystemWindows(true);
        StatusBarUtils.setStatusBar(getWindow(), false);
        ViewUtils.setActivityTopInsetListener(this, (topInset) -> {
            applyStatusBarPadding(topInset);
        });
        Intent intent = getIntent();
        // A missing shopId falls back to 0.
        int shopId = intent.getIntExtra("shopId", 0);
        String shopName = intent.getStringExtra("shopName");
        shopAddress = (AddressListResult) intent.getSerializableExtra("address");
        // With an address in the intent, the URL is built here and handed to setCurrentUrl.
        // Otherwise loading waits for the default address and goes through loadShopDetail.
        if (shopAddress != null) {
            String baseURL = AppConfig.INSTANCE.getWebBaseUrl() + "/shopDetail.html?id=" + shopId;
            String url = baseURL + "&latitude=" + shopAddress.getLatitude() + "&longitude=" + shopAddress.getLongitude();
            setCurrentUrl(url);
        } else {
            AddressRepository.getInstance().fetchDefaultAddress(this, (address) -> {
                loadShopDetail(shopId, address);
            });
        }

        // The title is set from shopName only when that is non-empty.
        ViewUtils.acceptViewById(this, R.id.commonTitle, (view) -> {
            if (!TextUtils.isEmpty(shopName)) {
                ((TextView) view).setText(shopName);
            }
        });
    }
}
