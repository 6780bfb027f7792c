// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.userinfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import io.rong.imkit.userinfo.db.model.Group;
import java.util.ArrayList;
import java.util.List;

/** The groups this client knows, kept locally. */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final MutableLiveData<List<Group>> groups = new MutableLiveData<>(new ArrayList<>());

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public LiveData<List<Group>> getAllGroupsLiveData() { return groups; }

    public void refreshGroupInfoCache(Group group) {
        List<Group> list = new ArrayList<>(groups.getValue());
        list.removeIf(g -> g.id.equals(group.id));
        list.add(group);
        groups.postValue(list);
    }
}
