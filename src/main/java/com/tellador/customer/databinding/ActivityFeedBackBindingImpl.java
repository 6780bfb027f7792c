/*
 * A concrete data binding for the form declared by ActivityFeedBackBinding, holding no variables.
 * mapBindings walks the tree into a 12-slot array, placing each view with an id from
 * sViewsWithIds. The private constructor passes slots to the parent in its parameter order, binds
 * the toolbar include in slot 2 itself and clears lookup tags. invalidateAll then queues a pass
 * whose executeBindings only resets mDirtyFlags.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    /**
     * Null, so mapBindings is told of no include; slots 2 and 3 are wrapped by hand in the
     * constructor.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Field names differ from some ids: slot 9 (contactLable) becomes contactLabel, and slot 11
        // (submit) becomes submitBtn. Slots 0–2 are found by tag (slot 1 is imgContainer).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgAddLayout, 3);
        sViewsWithIds.put(R.id.inputDescLayout, 4);
        sViewsWithIds.put(R.id.descEt, 5);
        sViewsWithIds.put(R.id.infoLabel, 6);
        sViewsWithIds.put(R.id.nameLabel, 7);
        sViewsWithIds.put(R.id.nameEt, 8);
        sViewsWithIds.put(R.id.contactLable, 9);
        sViewsWithIds.put(R.id.contactEt, 10);
        sViewsWithIds.put(R.id.submit, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x1, and executeBindings resets it to 0.
     * Any nonzero value reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0–11, so sViewsWithIds may use no slot above 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the parent constructor. imgAddLayout is passed null when slot 3 is
        // absent.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (bindings[3] != null) ? com.tellador.customer.databinding.LayoutImgShowBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[11]
        );
        // Clears the tag on the slot 1 view, as is done for the root below.
        this.imgContainer.setTag(null);
        // mCommonToolbar is final and assigned only here, after super. It stays null when slot 2
        // is empty.
        this.mCommonToolbar = (bindings[2] != null) ? com.tellador.customer.databinding.CommonBackToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root so it can be found from that view later.
        setRootTag(root);
        // Must come after every assignment, because it queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings and hasPendingBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and drops any variable, returning true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only clears the dirty bits.
            mDirtyFlags = 0;
        }
    }

    /**
     * Declared after the methods, yet still assigned exactly once, in the constructor.
     */
    @Nullable
    private final com.tellador.customer.databinding.CommonBackToolbarBinding mCommonToolbar;
}
