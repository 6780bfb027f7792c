// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.conversation.extension.component.moreaction;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import io.rong.imkit.config.RongConfigCenter;

/** The "more" panel: one row per configured click action. */
public class MoreInputPanel {
    private final LinearLayout root;

    public MoreInputPanel(Fragment fragment, ViewGroup parent) {
        root = new LinearLayout(parent.getContext());
        for (IClickActions action : RongConfigCenter.conversationConfig().getMoreClickActions()) {
            TextView item = new TextView(parent.getContext());
            // Labels each row with the action's class name, while the kit's panel shows each
            // action's own icon and title.
            item.setText(action.getClass().getSimpleName());
            item.setOnClickListener(v -> action.onClick(fragment));
            root.addView(item);
        }
    }

    public View getRootView() { return root; }

    public void refreshView(boolean enabled) {
        for (int i = 0; i < root.getChildCount(); i++) root.getChildAt(i).setEnabled(enabled);
    }
}
