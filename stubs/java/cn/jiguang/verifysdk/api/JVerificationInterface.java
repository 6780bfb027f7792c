// Stand-in for JiGuang's one-key login SDK (cn.jiguang.sdk:jverification, not served here): the
// operator's verification can't be reached, so one-key login is never available.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void dismissLoginAuthActivity() {
    }
}
