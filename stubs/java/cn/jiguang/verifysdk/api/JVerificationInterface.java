// Stand-in for JiGuang's one-key login SDK (cn.jiguang.sdk:jverification, not served here): the
// operator's verification can't be reached, so one-key login is never available: pre-login and
// login answer the SDK's "failed" codes at once (7001 pre-login failed, 6001 no login token).
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void dismissLoginAuthActivity() {
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        listener.onResult(7001, "preLogin failed: the operator cannot be reached");
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        listener.onResult(6001, "fetch loginToken failed: the operator cannot be reached", "");
    }
}
