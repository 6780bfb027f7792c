/*
 * Concrete data binding for an empty-state layout rooted at a SwipeRefreshLayout. The constructor
 * maps the view tree into four slots and casts slot 0 to the refresh layout and slots 1 to 3 to
 * the icon, text and settings button. It then tags the root with this binding and queues a first
 * pass. With no variables or observable fields, every pass just clears the dirty flag.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class LayoutEmptyIndustryLikeBindingImpl extends LayoutEmptyIndustryLikeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes the constructor casts; a view placed in the
        // wrong slot fails there with ClassCastException.
        sViewsWithIds.put(R.id.emptyIconIv, 1);
        sViewsWithIds.put(R.id.emptyTextTv, 2);
        sViewsWithIds.put(R.id.toSettingBtn, 3);
    }
    /**
     * Starts with every bit set, but the constructor calls invalidateAll, which narrows the flags
     * to bit 0 before anything reads them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutEmptyIndustryLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyIndustryLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[3]
            );
        this.emptyRefreshLayout.setTag(null);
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
        return true;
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
}
