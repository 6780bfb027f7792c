/*
 * Concrete binding for a translate result layout. The constructor maps the tree into a nine-slot
 * array, passes all nine entries, root included, to the parent constructor, and schedules a first
 * rebind. Unlike bindings that keep their own root field, this one passes the root to the parent,
 * where it becomes rootLayout. Rebinding only clears the dirty flag, since no view values are set.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class IndustryTranslateResultLayoutBindingImpl extends IndustryTranslateResultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and children take slots 1 to 8; mapBindings places each view found
        // under these ids into the matching slot.
        sViewsWithIds.put(R.id.leftSpace, 1);
        sViewsWithIds.put(R.id.contentTitleTv, 2);
        sViewsWithIds.put(R.id.supplyDemandInfoLayout, 3);
        sViewsWithIds.put(R.id.centerDemandLineView, 4);
        sViewsWithIds.put(R.id.priceText1, 5);
        sViewsWithIds.put(R.id.weekSupplyText1, 6);
        sViewsWithIds.put(R.id.daySupplyText1, 7);
        sViewsWithIds.put(R.id.currentCountText1, 8);
    }

    public IndustryTranslateResultLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private IndustryTranslateResultLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's argument order differs from slot order: slot 4 is cast to Space and passed
        // first, slot 1 is cast to a plain View and passed fifth, and slot 0, the root, is passed
        // as the ConstraintLayout eighth argument.
        super(bindingComponent, root, 0
            , (android.widget.Space) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // rootLayout is the root passed from slot 0 above, so this clears the root's tag after
        // mapping, before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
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
        // Only resets the flag under the lock; with no views to update, this is all a pending
        // rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
