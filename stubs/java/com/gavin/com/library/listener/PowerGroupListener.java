package com.gavin.com.library.listener;

import android.view.View;

/** Stand-in for StickyDecoration's PowerGroupListener (not served): a position's group and its header view. */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}
