// Stand-in for JAnalytics's LoginEvent (not served here).
package cn.jiguang.analytics.android.api;

/**
 * Its only use is the text toString gives.
 */
public class LoginEvent {
    private final String method;
    private final boolean success;

    public LoginEvent(String method, boolean success) {
        this.method = method;
        this.success = success;
    }

    @Override
    public String toString() {
        return "login " + method + " " + success;
    }
}
