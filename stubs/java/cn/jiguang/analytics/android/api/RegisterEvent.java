// Stand-in for JAnalytics's RegisterEvent (not served here).
package cn.jiguang.analytics.android.api;

/**
 * Its only use is the text toString gives.
 */
public class RegisterEvent {
    private final String method;
    private final boolean success;

    public RegisterEvent(String method, boolean success) {
        this.method = method;
        this.success = success;
    }

    @Override
    public String toString() {
        return "register " + method + " " + success;
    }
}
