// Stand-in for JiGuang's one-key login SDK (cn.jiguang.sdk:jverification, not served here): the
// listener that receives the result of a login request.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
