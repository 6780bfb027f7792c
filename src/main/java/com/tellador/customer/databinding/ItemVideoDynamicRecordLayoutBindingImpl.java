/*
 * Binds a RecentDynamicOprRecordListActivity.RecordItem to a list item's text views. setRecord, or
 * setVariable with id 2, stores the record and sets dirty bit 0x1, while invalidateAll sets bit
 * 0x2. requestRebind then leads to executeBindings. That method snapshots and clears the bits
 * under the lock, then copies the record's subtitle into nameTv and its title into infoTv. The
 * image view is located but never bound.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class ItemVideoDynamicRecordLayoutBindingImpl extends ItemVideoDynamicRecordLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only imgIv is found by id, in slot 3. nameTv and infoTv have no entry here and reach
        // slots 2 and 1 through the binding tags that mapBindings reads, which is why the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.imgIv, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemVideoDynamicRecordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, the two bound text views at 1 and 2, and the image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemVideoDynamicRecordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.infoTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings' mask 0x3 covers it, so a full
                // pass runs even before any record is set.
                mDirtyFlags = 0x2L;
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
        // Id 2 is the same id that setRecord passes to notifyPropertyChanged. Any other id returns
        // false, and a variable of another type fails the cast with ClassCastException.
        if (2 == variableId) {
            setRecord((com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity.RecordItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity.RecordItem Record) {
        this.mRecord = Record;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit, and the lock keeps this update from interleaving
            // with executeBindings' read-and-clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setRecord that arrives mid-pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoTvTitle = null;
        com.tellador.customer.teachVideo.function.RecentDynamicOprRecordListActivity.RecordItem recordItem = mRecord;
        java.lang.String recordSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves both strings null. For example, after setRecord(null) the
                // flags are 0x1, 0x1 & 0x3 is nonzero, and both text views get null text.
                if (recordItem != null) {
                    // read record.title
                    infoTvTitle = recordItem.getTitle();
                    // read record.subTitle
                    recordSubTitle = recordItem.getSubTitle();
                }
        }
        // Uses the same 0x3 mask, so the views are written exactly when the record values were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, recordSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoTv, infoTvTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): record
        flag 1 (0x2L): null
    flag mapping end*/
}
