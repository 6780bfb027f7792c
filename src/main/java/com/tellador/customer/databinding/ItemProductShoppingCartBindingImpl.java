/*
 * Builds the cart-row binding from an inflated view. The static map assigns each view id a slot,
 * mapBindings fills those slots from the view tree, and the private constructor casts them to the
 * base class's views. With no variables, a rebind does nothing but clear the dirty flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellador.customer.R;

/**
 * Data-binding implementation of item_product_shopping_cart; it declares no variables and binds no expressions.
 */
public class ItemProductShoppingCartBindingImpl extends ItemProductShoppingCartBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left out of the map. For example, the row's image is slot 1, which the
        // constructor passes as itemProductShoppingCartImg.
        sViewsWithIds.put(R.id.item_product_shopping_cart_img, 1);
        sViewsWithIds.put(R.id.item_product_shopping_cart_name, 2);
        sViewsWithIds.put(R.id.item_product_shopping_cart_parameter, 3);
        sViewsWithIds.put(R.id.item_product_shopping_cart_sub, 4);
        sViewsWithIds.put(R.id.item_product_shopping_cart_number, 5);
        sViewsWithIds.put(R.id.item_product_shopping_cart_add, 6);
    }
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemProductShoppingCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemProductShoppingCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]);
        // Clears the root's tag and keeps this binding on the root instead.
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
            // True from construction until executeBindings clears the flag; both read and write
            // under the same lock.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
