/*
 * Implements the promotion screen binding for a layout with no binding expressions. The static
 * sViewsWithIds table tells mapBindings which array slot each ID-tagged view goes into. The
 * constructor casts those slots to the parent's field types, then marks everything dirty and
 * requests a rebind. With no variables or observed fields, executeBindings only clears the dirty
 * flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;

public class ActivityHotPromoteBindingImpl extends ActivityHotPromoteBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers match the bindings indexes read in the constructor; slot 0 is the root, so
        // mapBindings is asked for 9 entries for these 8 IDs.
        sViewsWithIds.put(R.id.bgView, 1);
        sViewsWithIds.put(R.id.topPanelLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.leftExitPanel, 4);
        sViewsWithIds.put(R.id.leftExitIv, 5);
        sViewsWithIds.put(R.id.seeOrderDetailLayout, 6);
        sViewsWithIds.put(R.id.submit, 7);
        sViewsWithIds.put(R.id.externaleVideoLayout, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityHotPromoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityHotPromoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.leftExitIv is stored in slot 5 and arrives as leftExitImage, and
        // R.id.submit in slot 7 becomes submitText. The 0 passed first means no observable local
        // fields.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayoutCompat) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding on root so it can
        // later be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 marks the binding dirty, and requestRebind schedules executeBindings.
            // After executeBindings runs, hasPendingBindings reports false.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
