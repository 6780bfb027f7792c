/*
 * Concrete data-binding class for a layout whose 34 view slots are filled once by mapBindings and
 * passed to the ActivityOrderDetailBinding constructor. A static table maps view ids to slot
 * numbers. Slot 0 is the root LinearLayout, and slot 1, when present, is wrapped as a
 * CommonBackToolbarBinding. The layout declares no variables or observable fields, so dirtyFlags
 * is the only state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tellador.customer.R;

public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding {

    /**
     * Null because the included toolbar is bound by hand in the constructor rather than through
     * this table.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps each view id to its index in the bindings array, covering indexes 2 through 33. Indexes
     * 0 and 1 are not listed and are filled by mapBindings from the root and the toolbar view.
     */
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // Indexes must stay in step with the casts in the private constructor; giving a view a new
        // index here without changing that cast would bind the wrong view.
        sparseIntArray.put(R.id.swipeRefreshLayout, 2);
        sparseIntArray.put(R.id.activityOrderDetailCountdownLayout, 3);
        sparseIntArray.put(R.id.activityOrderDetailCountdownValue1, 4);
        sparseIntArray.put(R.id.activityOrderDetailCountdownValue2, 5);
        sparseIntArray.put(R.id.activityOrderDetailCountdownValue3, 6);
        sparseIntArray.put(R.id.activityOrderDetailCountdownValue4, 7);
        sparseIntArray.put(R.id.activityOrderDetailCommentImg, 8);
        sparseIntArray.put(R.id.activityOrderDetailFinishImg, 9);
        sparseIntArray.put(R.id.activityOrderDetailRefundSuccessImg, 10);
        sparseIntArray.put(R.id.activityOrderDetailRefundFailImg, 11);
        sparseIntArray.put(R.id.activityOrderDetailStatus, 12);
        sparseIntArray.put(R.id.activityOrderDetailDesc, 13);
        sparseIntArray.put(R.id.oprButtonLayout, 14);
        sparseIntArray.put(R.id.activityOrderDetailBtnGray, 15);
        sparseIntArray.put(R.id.activityOrderDetailBtnRed, 16);
        sparseIntArray.put(R.id.activityOrderDetailSubscribeLayout, 17);
        sparseIntArray.put(R.id.activityOrderDetailSubscribeValue, 18);
        sparseIntArray.put(R.id.shopDetailInfoLayout, 19);
        sparseIntArray.put(R.id.shopNameTv, 20);
        sparseIntArray.put(R.id.dialInfoLayout, 21);
        sparseIntArray.put(R.id.phoneDialIv, 22);
        sparseIntArray.put(R.id.activityOrderDetailProductLayout, 23);
        sparseIntArray.put(R.id.discountInfoLayout, 24);
        sparseIntArray.put(R.id.activityOrderDetailPriceSave, 25);
        sparseIntArray.put(R.id.dollerLabelTv, 26);
        sparseIntArray.put(R.id.activityOrderDetailPrice, 27);
        sparseIntArray.put(R.id.activityOrderDetailOrderNo, 28);
        sparseIntArray.put(R.id.activityOrderDetailOrderCreateTime, 29);
        sparseIntArray.put(R.id.activityOrderDetailOrderSendTimeLayout, 30);
        sparseIntArray.put(R.id.activityOrderDetailOrderSendTime, 31);
        sparseIntArray.put(R.id.activityOrderDetailOrderAddress1, 32);
        sparseIntArray.put(R.id.activityOrderDetailOrderAddress2, 33);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x1 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final CommonBackToolbarBinding commonBackToolbar;

    public ActivityOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count: the highest index in the table, 33, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, sparseIntArray));
    }

    private ActivityOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[13]
                , (ImageView) bindings[9]
                , (TextView) bindings[32]
                , (TextView) bindings[33]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[31]
                , (LinearLayout) bindings[30]
                , (TextView) bindings[27]
                , (TextView) bindings[25]
                , (LinearLayout) bindings[23]
                , (ImageView) bindings[11]
                , (ImageView) bindings[10]
                , (TextView) bindings[12]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayoutCompat) bindings[21]
                , (LinearLayoutCompat) bindings[24]
                , (TextView) bindings[26]
                , (LinearLayout) bindings[14]
                , (ImageView) bindings[22]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[20]
                , (SwipeRefreshLayout) bindings[2]
        );
        // Optional slot: the toolbar binding is created only when mapBindings found a view for
        // index 1, so commonBackToolbar may be null.
        commonBackToolbar = bindings[1] != null ? CommonBackToolbarBinding.bind((View) bindings[1]) : null;
        rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings relies on, so the root is not treated as unbound
        // later.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * There are no variables to push into views, so a pass only resets the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the same lock that invalidateAll and executeBindings use when writing, so it
     * sees a consistent value. It returns true from invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id, so the variable passed in has no effect on the
     * views.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag bit, because the layout has no variables whose changes need
        // separate bits.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass sees the dirty
        // state.
        requestRebind();
    }

    /**
     * Returns false for any field, so no observable change ever marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
