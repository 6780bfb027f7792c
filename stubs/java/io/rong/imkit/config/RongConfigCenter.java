// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.config;

public final class RongConfigCenter {
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final FeatureConfig FEATURE = new FeatureConfig();

    private RongConfigCenter() {}

    public static ConversationConfig conversationConfig() { return CONVERSATION; }

    public static FeatureConfig featureConfig() { return FEATURE; }
}
