// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.event.uievent;

public class InputBarEvent implements PageEvent {
    public enum Type { ShowMoreMenu, HideMoreMenu, ActiveMoreMenu, InactiveMoreMenu, ReEdit }

    public Type mType;
    public String mExtra;

    public InputBarEvent(Type type, String extra) {
        mType = type;
        mExtra = extra;
    }
}
