/*
 * Data-binding implementation for a layout with a LinearLayout root and eleven child views that
 * have ids. The static table maps each child id to a slot in the array that mapBindings fills from
 * root. The constructor passes slots 1 to 11 to the ItemOrderListBinding superclass and keeps slot
 * 0 as the root. setVariable stores nothing and onFieldChange reports no change, so a binding pass
 * only clears mDirtyFlags.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class ItemOrderListBindingImpl extends ItemOrderListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are slot indices in the bindings array. Slot 0 is taken by the root, so the
        // eleven ids fill indices 1 to 11 and mapBindings is asked for 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemOrderListShopName, 1);
        sViewsWithIds.put(R.id.itemOrderListOrderStatus, 2);
        sViewsWithIds.put(R.id.itemOrderListShopImg, 3);
        sViewsWithIds.put(R.id.itemOrderListOrderName1, 4);
        sViewsWithIds.put(R.id.itemOrderListOrderName2, 5);
        sViewsWithIds.put(R.id.itemOrderListOrderSubscribeTime, 6);
        sViewsWithIds.put(R.id.itemOrderListOrderCreateTime, 7);
        sViewsWithIds.put(R.id.itemOrderListPriceSave, 8);
        sViewsWithIds.put(R.id.itemOrderListPrice, 9);
        sViewsWithIds.put(R.id.itemOrderListBtnGray, 10);
        sViewsWithIds.put(R.id.itemOrderListBtnRed, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the 12-slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields given to ViewDataBinding. Each cast must
        // match its slot's view: for example, itemOrderListBtnGray is in slot 10 and is passed as
        // the first SuperButton.
        super(bindingComponent, root, 0
            , (com.tellador.customer.view.widget.SuperButton) bindings[10]
            , (com.tellador.customer.view.widget.SuperButton) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on root so it can be found
        // again from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag. The field starts with all bits set, and this call in
                // the constructor narrows it to 0x1, which keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs under the same lock that invalidateAll and hasPendingBindings take, so all three
        // see a consistent flag value; no view values are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
