package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the flowlayout library's TagAdapter (not served): the tags' data and the view of
 * each; notifyDataChanged rebuilds the layout it is set on, with the tags of setSelectedList selected.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onChanged;
    private final Set<Integer> preChecked = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onChanged != null) onChanged.run();
    }

    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int position : positions) preChecked.add(position);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
