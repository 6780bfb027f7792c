/*
 * Binds a fixed layout that declares no binding variables. The static table maps five view ids to
 * slots in the array that mapBindings fills. The constructor hands those views to the base binding
 * and marks the binding dirty. Because the layout has no expressions to evaluate, each rebind only
 * clears the dirty flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class LayoutItemSlightFlawsIconListBindingImpl extends LayoutItemSlightFlawsIconListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices in the bindings array; slot 0 holds the
        // root, so mapBindings below is asked for 6 slots (root plus five views).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.flawsImgIv, 2);
        sViewsWithIds.put(R.id.spaceView, 3);
        sViewsWithIds.put(R.id.iconTitleTv, 4);
        sViewsWithIds.put(R.id.discountImgIv, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // pending-binding flags; non-zero means a rebind is due
    private long mDirtyFlags = -1L;

    public LayoutItemSlightFlawsIconListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutItemSlightFlawsIconListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts must follow the slot numbers in
        // sViewsWithIds: slot 1 is the LinearLayoutCompat contentLayout, slot 5 is discountImgIv
        // and slot 2 is flawsImgIv.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (Space) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial all-bits -1L with 0x1, so hasPendingBindings reports true and a
        // rebind is requested.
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
        // Accepts every variable id and stores nothing, because the layout declares no variables.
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
            // With no expressions, clearing the flags under the lock is the whole rebind;
            // hasPendingBindings returns false until invalidateAll sets the flag again.
            mDirtyFlags = 0;
        }
    }
}
