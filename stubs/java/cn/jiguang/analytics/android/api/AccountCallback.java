// Stand-in for JAnalytics's AccountCallback (not served here).
package cn.jiguang.analytics.android.api;

public interface AccountCallback {
    void callback(int code, String msg);
}
