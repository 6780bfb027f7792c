// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.widget.adapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderManager<T> {
    private final List<IViewProvider<T>> providers = new ArrayList<>();

    public void addProvider(IViewProvider<T> provider) { providers.add(provider); }

    public int getProviderCount() { return providers.size(); }

    public IViewProvider<T> getProvider(int index) { return providers.get(index); }

    /** The provider that shows this item, or null. */
    public IViewProvider<T> getProvider(T item) {
        for (IViewProvider<T> p : providers) if (p.isItemViewType(item)) return p;
        return null;
    }

    public int getProviderIndex(T item) {
        for (int i = 0; i < providers.size(); i++) if (providers.get(i).isItemViewType(item)) return i;
        return -1;
    }

    public void replaceProvider(Class<?> oldProviderClass, IViewProvider<T> provider) {
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).getClass() == oldProviderClass) {
                providers.set(i, provider);
                return;
            }
        }
        providers.add(provider);
    }
}
