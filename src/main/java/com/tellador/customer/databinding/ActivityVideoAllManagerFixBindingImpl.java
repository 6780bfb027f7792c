/*
 * Binds a layout whose root, refresh layout and list are handed to the superclass, plus an
 * optional included toolbar wrapped in its own binding. mapBindings fills four slots: 0 is the
 * root, 1 the toolbar view, 2 the refresh layout and 3 the list. There are no binding variables,
 * so invalidateAll only sets a dirty flag that executeBindings clears.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellador.customer.R;

public class ActivityVideoAllManagerFixBindingImpl extends ActivityVideoAllManagerFixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 2 and 3 come from this id table; slot 1 is read below as the toolbar view and
        // slot 0 as the root.
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.lessonListRv, 3);
    }
    // included toolbar
    @Nullable
    private final CommonBackToolbarBinding toolbarBinding;

    public ActivityVideoAllManagerFixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityVideoAllManagerFixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[0]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        // rootLayout is inherited and set by the superclass from slot 0, so clearing its tag here
        // works only because it runs after super has stored it.
        this.rootLayout.setTag(null);
        // toolbarBinding is null when slot 1 is empty, so code using it must check for null first.
        this.toolbarBinding = bindings[1] != null ? CommonBackToolbarBinding.bind((View) bindings[1]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
