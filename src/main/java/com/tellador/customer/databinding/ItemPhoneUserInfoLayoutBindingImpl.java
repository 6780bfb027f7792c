/*
 * Ties an inflated item layout with a ConstraintLayout root to four child views in the superclass,
 * and keeps the data-binding dirty-flag cycle with nothing to bind. mapBindings fills an array
 * using the static id-to-slot map, and the private constructor casts the slots into place.
 * invalidateAll then requests a rebind whose executeBindings only clears the flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.SpannableTextView;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public class ItemPhoneUserInfoLayoutBindingImpl extends ItemPhoneUserInfoLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 belongs to the root, so these four ids take slots 1 to 4 of the array that
        // mapBindings returns.
        viewIdMap.put(R.id.userHeadIv, 1);
        viewIdMap.put(R.id.titleTv, 2);
        viewIdMap.put(R.id.subTitleTv, 3);
        viewIdMap.put(R.id.addFriendBtn, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public ItemPhoneUserInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5
                , includedLayouts, viewIdMap));
    }
    private ItemPhoneUserInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's order, which takes slots 4, 3, 2 and 1; the 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
                , (RoundTextView) bindings[4]
                , (SpannableTextView) bindings[3]
                , (TextView) bindings[2]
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
                // One bit is enough because no variable or expression has a bit of its own; it
                // stays set until executeBindings runs.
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
        // Stores nothing and returns true for every id and value.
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
            this.dirtyFlags = 0;
        }
    }
}
