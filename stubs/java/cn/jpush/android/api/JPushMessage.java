// Stand-in for JPush's JPushMessage (not served here): the result of an alias or tag operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
