/*
 * Creates the product row binding. mapBindings collects the views listed in sViewsWithIds into a
 * 5-slot array, and the private constructor passes slots 3, 4, 1 and 2 to the base as count,
 * price, image and title. With no variables or observed fields, every rebind only clears the dirty
 * flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellador.customer.R;

/**
 * Data-binding implementation of item_product_confirm_activity_layout; it declares no variables and binds no expressions.
 */
public class ItemProductConfirmActivityLayoutBindingImpl extends ItemProductConfirmActivityLayoutBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // For example, countTv is mapped to 3, so bindings[3] is the first base argument; index 0
        // is left unused by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productImgIv, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
        sViewsWithIds.put(R.id.countTv, 3);
        sViewsWithIds.put(R.id.priceTv, 4);
    }
    /**
     * All bits set until invalidateAll in the constructor replaces them with one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemProductConfirmActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemProductConfirmActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        // setRootTag records this binding on the root for later lookup, after the layout tag has
        // been cleared. invalidateAll then requests the first rebind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable as set while keeping nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
