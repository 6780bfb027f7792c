/*
 * Maps a single-conversation item with a ConstraintLayout root onto the six views its superclass
 * holds, and runs the dirty-flag cycle with nothing to bind. The static map gives each child id a
 * slot, mapBindings fills a seven-slot array from the view tree, and the private constructor casts
 * each slot to its view type. invalidateAll sets one dirty bit and requests a rebind;
 * executeBindings only clears it, after which hasPendingBindings returns false.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public class ItemSingleConversationLayoutBindingImpl extends ItemSingleConversationLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.userHeadIv, 1);
        viewIdMap.put(R.id.guideLine, 2);
        viewIdMap.put(R.id.titleTv, 3);
        viewIdMap.put(R.id.newestMessageTv, 4);
        viewIdMap.put(R.id.timeTv, 5);
        // The unReadIv id fills slot 6, which the constructor casts to RoundTextView for the
        // unReadTv field.
        viewIdMap.put(R.id.unReadIv, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemSingleConversationLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7
                , includedLayouts, viewIdMap));
    }
    private ItemSingleConversationLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so the slots appear as 2, 4, 5, 3, 6, 1. Swapping
        // two of the TextView slots would still compile but would put text in the wrong view.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (RoundTextView) bindings[6]
                , (ImageView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
        // Returns false for every field: with zero local fields, nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
