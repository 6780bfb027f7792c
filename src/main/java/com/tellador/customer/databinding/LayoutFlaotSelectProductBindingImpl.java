/*
 * Concrete data binding for the product-selection layout. The constructor lets mapBindings fill a
 * fourteen-slot array from the view tree, with slot 0 as the LinearLayout root and slots 1 to 13
 * as the id-mapped children. It passes the children to the base class and keeps the root
 * privately. Since the layout declares no variables or observed fields, setVariable and
 * onFieldChange do nothing and executeBindings only clears the dirty flag.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class LayoutFlaotSelectProductBindingImpl extends LayoutFlaotSelectProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a slot from 1 to 13 that the constructor reads back. The array size of 14
        // passed to mapBindings is this highest slot plus one for the root.
        sViewsWithIds.put(R.id.emptyLayout, 1);
        sViewsWithIds.put(R.id.topDivider, 2);
        sViewsWithIds.put(R.id.innerBg, 3);
        sViewsWithIds.put(R.id.imageLoadIv, 4);
        sViewsWithIds.put(R.id.titleTv, 5);
        sViewsWithIds.put(R.id.doller1Label, 6);
        sViewsWithIds.put(R.id.price1Tv, 7);
        sViewsWithIds.put(R.id.labelDivider, 8);
        sViewsWithIds.put(R.id.doller2abel, 9);
        sViewsWithIds.put(R.id.price2Tv, 10);
        sViewsWithIds.put(R.id.selectProductList, 11);
        sViewsWithIds.put(R.id.productTotalInfoLayout, 12);
        sViewsWithIds.put(R.id.submitButton, 13);
    }
    /**
     * The root LinearLayout, kept here because the base class has no field for it; it is taken
     * from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFlaotSelectProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutFlaotSelectProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example,
        // the first argument comes from slot 6 and the second from slot 9. Reordering either side
        // without the other would pair views with the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
