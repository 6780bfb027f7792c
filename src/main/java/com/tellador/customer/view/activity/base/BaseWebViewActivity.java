/*
 * Hosts one WebView page in a shared layout. onCreate wires the settings and both clients, and
 * onPostCreate performs the first load. Both clients feed showTitle, so a title can arrive early
 * from onReceivedTitle and again when the page finishes. onPageLoaded is the subclass hook after
 * each finish. loadRequested records that a URL already went to the WebView, so the deferred load
 * does not repeat it.
 */
package com.tellador.customer.view.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tellador.customer.R;

/**
 * A page in a WebView under a top bar with a back arrow and the page's title. A subclass sets
 * currentUrl in its onCreate; the page loads once onCreate is through (or at once by loadUrl).
 */
public abstract class BaseWebViewActivity extends BaseLifeCycleActivity {
    /**
     * Null until onCreate finds it; loadUrl and onDestroy check for that.
     */
    private WebView webView;
    /**
     * Set by loadUrl or setCurrentUrl; onPostCreate reads it once.
     */
    private String currentUrl;
    /**
     * True once a URL was handed to the WebView. A loadUrl made before onCreate only stores the
     * URL and leaves this false.
     */
    private boolean loadRequested;

    public abstract void setupWebView(WebView webView);

    public abstract boolean isJavaScriptEnabled();

    /** Called when a page has finished loading. */
    public void onPageLoaded(@Nullable WebView view, @Nullable String url) {
    }

    /** Whether the top bar shows the title of each page loaded. */
    public boolean shouldUpdateTitle() {
        return true;
    }

    public boolean hasTopBar() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        // hasTopBar is asked inside super.onCreate, before a subclass's own onCreate code runs, so
        // an override must not rely on fields that code sets.
        findViewById(R.id.topBarLL).setVisibility(hasTopBar() ? View.VISIBLE : View.GONE);
        getBackArrow().setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.baseWebView);
        WebSettings settings = webView.getSettings();
        // Read once at creation; a later change in isJavaScriptEnabled's answer does not reach
        // this WebView.
        settings.setJavaScriptEnabled(isJavaScriptEnabled());
        // Lets pages use localStorage and sessionStorage.
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // view.getTitle() can be empty here; showTitle ignores empty titles, so a title
                // already received from onReceivedTitle stays.
                showTitle(view.getTitle());
                onPageLoaded(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                showTitle(title);
            }
        });
        // Last, so a subclass can replace the clients or settings set above.
        setupWebView(webView);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Past the subclass's onCreate, which set the page to show (unless it loaded one itself).
        if (!loadRequested && !TextUtils.isEmpty(currentUrl)) {
            // Example: a subclass onCreate calls setCurrentUrl(u). The WebView exists and nothing
            // has loaded yet, so u loads here exactly once.
            loadUrl(currentUrl);
        }
    }

    private void showTitle(String title) {
        TextView titleView = getTitleView();
        // titleView is null when the layout lacks R.id.commonTitle. A hidden top bar does not stop
        // the text from being updated.
        if (shouldUpdateTitle() && titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void loadUrl(String url) {
        // Stored even when the WebView does not exist yet, so onPostCreate can load it later.
        currentUrl = url;
        if (webView != null) {
            loadRequested = true;
            webView.loadUrl(url);
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public WebView getWebView() {
        return webView;
    }

    public ImageView getBackArrow() {
        return findViewById(R.id.commonBackIv);
    }

    public TextView getTitleView() {
        return findViewById(R.id.commonTitle);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // Loading stops before destroy. After this the WebView must not be called, though
            // getWebView still returns it.
            webView.destroy();
        }
        super.onDestroy();
    }
}
