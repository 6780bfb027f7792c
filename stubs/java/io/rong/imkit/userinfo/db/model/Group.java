// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.userinfo.db.model;

public class Group {
    public String id;
    public String name;
    public String portraitUrl;

    public Group(String id, String name, String portraitUrl) {
        this.id = id;
        this.name = name;
        this.portraitUrl = portraitUrl;
    }
}
