// Stand-in for JPush's CustomMessage (not served here): a custom (non-notification) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
