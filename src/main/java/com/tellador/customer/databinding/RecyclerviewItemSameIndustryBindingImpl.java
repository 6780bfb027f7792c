/*
 * Builds the binding for one list item layout. mapBindings fills a 25-slot array with the root at
 * slot 0 and the 24 ids listed in sViewsWithIds at slots 1 to 24. The constructor casts each slot
 * to its view type and passes them to the superclass in that class's parameter order. The other
 * methods keep only a dirty flag: invalidateAll sets it and requests a rebind, executeBindings
 * clears it without touching any view, and setVariable and onFieldChange do no work.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class RecyclerviewItemSameIndustryBindingImpl extends RecyclerviewItemSameIndustryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot mapBindings writes that view into. Adding an id here means
        // raising the 25 passed to mapBindings and adding a matching cast to the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.teachDetailRegion, 1);
        sViewsWithIds.put(R.id.headImgIv, 2);
        sViewsWithIds.put(R.id.headCenterPanel, 3);
        sViewsWithIds.put(R.id.teacherNameTv, 4);
        sViewsWithIds.put(R.id.uploadTimeTv, 5);
        sViewsWithIds.put(R.id.moreOprBtn, 6);
        sViewsWithIds.put(R.id.newLessonTitleTv, 7);
        sViewsWithIds.put(R.id.supplyDemandInfoLayout, 8);
        sViewsWithIds.put(R.id.centerDemandLineView, 9);
        sViewsWithIds.put(R.id.priceText, 10);
        sViewsWithIds.put(R.id.weekSupplyText, 11);
        sViewsWithIds.put(R.id.daySupplyText, 12);
        sViewsWithIds.put(R.id.currentCountText, 13);
        sViewsWithIds.put(R.id.supplyDemandExpandTv, 14);
        sViewsWithIds.put(R.id.viewTranslation, 15);
        sViewsWithIds.put(R.id.playerView, 16);
        sViewsWithIds.put(R.id.bottomLayout, 17);
        sViewsWithIds.put(R.id.praiseCountTv, 18);
        sViewsWithIds.put(R.id.playCountTv, 19);
        sViewsWithIds.put(R.id.commentCountTv, 20);
        sViewsWithIds.put(R.id.bottomDivider, 21);
        sViewsWithIds.put(R.id.praiseActionTv, 22);
        sViewsWithIds.put(R.id.commentActionTv, 23);
        sViewsWithIds.put(R.id.addFriendActionTv, 24);
    }

    public RecyclerviewItemSameIndustryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array length: the root plus 24 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemSameIndustryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's order, not slot order. The first is slot 24
        // (addFriendActionTv) as an AppCompatTextView, and slot 0, the root itself, is passed as a
        // ConstraintLayout. A cast that no longer matches the layout's view type throws
        // ClassCastException when the item is bound.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.Space) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Space) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            );
        // rootLayout is not declared in this class, so it comes from the superclass. Its tag is
        // cleared before setRootTag associates the root with this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the binding dirty until executeBindings resets the flags to 0.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
