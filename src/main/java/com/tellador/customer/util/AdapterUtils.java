/*
 * Pushes a data-changed signal to a list's or a pager's adapter. The list path forwards to the
 * RecyclerView.notifyAdapter extension in ViewExtensions.kt, where a null payload means a full
 * rebind; the pager path does nothing while no adapter is set.
 */
package com.tellador.customer.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Tells a list's or a pager's adapter that its data changed.
 */
public final class AdapterUtils {
    private AdapterUtils() {
    }

    public static void notifyAdapter(RecyclerView recyclerView, Object payload) {
        ViewExtensionsKt.notifyAdapter(recyclerView, payload);
    }

    public static void notifyPagerAdapter(ViewPager viewPager) {
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }
}
