// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.widget.refresh.wrapper;

import android.content.Context;
import android.view.View;

public class RongRefreshHeader extends View {
    /**
     * A blank view, with no refresh animation.
     */
    public RongRefreshHeader(Context context) { super(context); }
}
