// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.feature.destruct;

/** Burn-after-reading, which this app never switches on. */
public final class DestructManager {
    private static boolean active;

    private DestructManager() {}

    public static boolean isActive() { return active; }

    public static void setActive(boolean value) { active = value; }
}
