/*
 * Concrete data binding for the comment-input layout. The constructor maps the view tree into a
 * three-slot array, casts slot 0 and the two id-mapped views into the base fields, then registers
 * itself on the root and schedules a first pass. The layout has no variables or observed fields,
 * so each binding pass only clears the dirty flag.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class LayoutDialogInputCommentDialogBindingImpl extends LayoutDialogInputCommentDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each child id to its slot in the bindings array. Slot 0 holds the root view, so the
        // children start at 1, and the constructor reads them back by these same numbers.
        sViewsWithIds.put(R.id.inputCommentEt, 1);
        sViewsWithIds.put(R.id.clickSubmitBtn, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDialogInputCommentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDialogInputCommentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // Clears the tag the data binding library left on the root during mapping. setRootTag then
        // stores this binding on the root so it can be recovered from the view.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because the layout has no variables. Setting it keeps
                // hasPendingBindings true until executeBindings resets the flags to zero.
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
