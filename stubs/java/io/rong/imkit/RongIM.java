// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit;

import android.content.Context;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import java.util.HashMap;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private UserInfo currentUserInfo;
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private boolean messageAttachedUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public static RongIM getInstance() { return INSTANCE; }

    /**
     * appKey is ignored here. This only keeps the application context for IMCenter, whereas the
     * kit uses appKey to set up its SDK.
     */
    public static void init(Context context, String appKey) {
        IMCenter.getInstance().context = context.getApplicationContext();
    }

    /** No IM server can be reached: the connection fails as it does without a network. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        RongIMClient client = RongIMClient.getInstance();
        client.status = RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE;
        if (callback != null) callback.onError(RongIMClient.ConnectionErrorCode.RC_NET_UNAVAILABLE);
    }

    /**
     * isCacheUserInfo is ignored. getUserInfo never caches what the provider returns, unlike the
     * kit, which caches provider results when it is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        RongIMClient.getInstance().currentUserId = userInfo.getUserId();
    }

    public UserInfo getCurrentUserInfo() { return currentUserInfo; }

    public void refreshUserInfoCache(UserInfo userInfo) { userInfoCache.put(userInfo.getUserId(), userInfo); }

    /** A cached user, else what the provider gives. */
    public UserInfo getUserInfo(String userId) {
        UserInfo cached = userInfoCache.get(userId);
        return cached != null || userInfoProvider == null ? cached : userInfoProvider.getUserInfo(userId);
    }

    /**
     * The flag is only stored. In the kit it makes outgoing messages carry the sender's user info.
     */
    public void setMessageAttachedUserInfo(boolean state) { messageAttachedUserInfo = state; }
}
