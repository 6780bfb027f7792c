// Stand-in for JiGuang's one-key login SDK (cn.jiguang.sdk:jverification, not served here): the
// listener that receives the result of pre-fetching the operator's number.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
