/*
 * Rows are grouped by the names the listener gives for their adapter positions, and a row starts a
 * group when its name differs from the row before it. Header views are measured and laid out at
 * the parent's content width and groupHeight, then drawn onto the canvas over the rows rather than
 * added as child views. The decoration is made only through Builder.init, and build returns the
 * same decoration that the builder's setters changed.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gavin.com.library.listener.PowerGroupListener;

/**
 * Stand-in for StickyDecoration's PowerfulStickyDecoration (not served): leaves room above the
 * first row of each group and draws that group's header view there; with sticky on, the header of
 * the group at the top stays pinned until the next group's first row pushes it up.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private int groupHeight = 80;
    private int groupBackground;
    private boolean cacheEnable;
    private boolean sticky = true;
    private final SparseArray<View> cache = new SparseArray<>();

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    /** Drops the cached header views, so they are built again from the listener. */
    public void clearCache() {
        cache.clear();
    }

    private String groupOf(int position) {
        return position < 0 ? null : listener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String group = groupOf(position);
        return group != null && (position == 0 || !group.equals(groupOf(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isFirstInGroup(position)) outRect.top = groupHeight;
    }

    private View headerView(int position, int width) {
        View view = cacheEnable ? cache.get(position) : null;
        if (view == null) {
            view = listener.getGroupView(position);
            if (view == null) return null;
            view.setBackgroundColor(groupBackground);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, groupHeight);
            if (cacheEnable) cache.put(position, view);
        }
        return view;
    }

    private void drawHeader(Canvas c, int position, int left, int width, int bottom) {
        View view = headerView(position, width);
        if (view == null) return;
        c.save();
        c.translate(left, bottom - groupHeight);
        view.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - left - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String group = groupOf(position);
            if (group == null) continue;
            if (i == 0 && sticky) {
                // The top group's header is pinned, and pushed up by the next group's first row.
                int bottom = groupHeight;
                if (!group.equals(groupOf(position + 1)) && child.getBottom() < bottom) bottom = child.getBottom();
                int headerPosition = position;
                while (headerPosition > 0 && group.equals(groupOf(headerPosition - 1))) headerPosition--;
                drawHeader(c, headerPosition, left, width, bottom);
            } else if (isFirstInGroup(position)) {
                drawHeader(c, position, left, width, child.getTop());
            }
        }
    }

    public static class Builder {
        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public Builder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
