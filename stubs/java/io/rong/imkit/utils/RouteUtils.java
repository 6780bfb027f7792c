// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.utils;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import io.rong.imkit.feature.forward.ForwardClickActions;
import java.util.ArrayList;
import java.util.List;

public final class RouteUtils {
    private RouteUtils() {}

    /** Opens the app's conversation picker (action io.rong.imkit.forward.select) for request 104. */
    @SuppressWarnings("deprecation")
    public static void routeToForwardSelectConversationActivity(Fragment fragment, ForwardClickActions.ForwardType type, List<Integer> messageIds) {
        // Nothing opens if no activity in this app handles the action; the SDK starts its own
        // forward picker instead.
        Intent intent = new Intent("io.rong.imkit.forward.select");
        intent.setPackage(fragment.requireContext().getPackageName());
        intent.putExtra("forwardType", type.ordinal());
        intent.putIntegerArrayListExtra("messageIds", new ArrayList<>(messageIds));
        if (intent.resolveActivity(fragment.requireContext().getPackageManager()) != null) {
            fragment.startActivityForResult(intent, 104);
        }
    }
}
