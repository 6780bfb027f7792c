/*
 * Data-binding implementation for a shop-cart info item rooted at a LinearLayout. A static table
 * maps twelve child ids to slots 1 through 12, and mapBindings fills a 13-slot array whose slot 0
 * is the root. The constructor passes those slots to the superclass. A dirty-flag long, guarded by
 * synchronized(this), tracks pending work. invalidateAll sets the flag and requests a rebind.
 * executeBindings only clears the flag, because the layout binds no variables or expressions.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class ItemShopPriceShopCartInfoBindingImpl extends ItemShopPriceShopCartInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slot numbers here must match the indexes read in the private constructor; for example,
     * the image id sits in slot 1, which is cast to ImageView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_img, 1);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_name, 2);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_none, 3);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_layout, 4);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price, 5);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_count, 6);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_price_origin, 7);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_complain_layout, 8);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_complain, 9);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_divide, 10);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_more_layout, 11);
        sViewsWithIds.put(R.id.item_shop_price_shop_cart_info_more_item_layout, 12);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemShopPriceShopCartInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the array at 13: one slot for the root plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemShopPriceShopCartInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. The slots are passed in the order the superclass constructor's parameters
        // require, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag records this binding on the root view so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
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
}
