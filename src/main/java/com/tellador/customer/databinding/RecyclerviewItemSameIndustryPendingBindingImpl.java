/*
 * Builds the binding for a list item layout with upload progress and pause controls. mapBindings
 * fills a 32-slot array: slot 0 holds the root and slots 1 to 31 hold the views whose ids are
 * listed in sViewsWithIds. The constructor casts those slots to their view types and passes them
 * to the superclass in its parameter order. It keeps the root in a private field of its own. The
 * remaining methods only track a dirty flag, since executeBindings evaluates no expressions.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class RecyclerviewItemSameIndustryPendingBindingImpl extends RecyclerviewItemSameIndustryPendingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run 1 to 31 with slot 0 left for the root, which is why mapBindings below is asked
        // for 32 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pendingProgress, 1);
        sViewsWithIds.put(R.id.uploadCancelIv, 2);
        sViewsWithIds.put(R.id.clickCancelUpload, 3);
        sViewsWithIds.put(R.id.uploadPauseTextView, 4);
        sViewsWithIds.put(R.id.uploadCloseIv, 5);
        // uploadPauseGroup and uploadProgressGroup are ConstraintLayout Group views, as the casts
        // below show, and such a Group sets the visibility of the views it references.
        sViewsWithIds.put(R.id.uploadPauseGroup, 6);
        sViewsWithIds.put(R.id.uploadProgressGroup, 7);
        sViewsWithIds.put(R.id.topHorizontalDivider, 8);
        sViewsWithIds.put(R.id.playerView, 9);
        sViewsWithIds.put(R.id.teachDetailRegion, 10);
        sViewsWithIds.put(R.id.headImgIv, 11);
        sViewsWithIds.put(R.id.teacherNameTv, 12);
        sViewsWithIds.put(R.id.infoSourceIv, 13);
        sViewsWithIds.put(R.id.headImgCenter, 14);
        sViewsWithIds.put(R.id.uploadTimeTv, 15);
        sViewsWithIds.put(R.id.fullScreenIv, 16);
        sViewsWithIds.put(R.id.myFocusIv, 17);
        sViewsWithIds.put(R.id.moreOprBtn, 18);
        sViewsWithIds.put(R.id.lessonNameTvFL, 19);
        sViewsWithIds.put(R.id.lessonNameTv, 20);
        sViewsWithIds.put(R.id.IdTextExpandTv, 21);
        sViewsWithIds.put(R.id.lessonDescTV, 22);
        sViewsWithIds.put(R.id.ex_collectVideoV, 23);
        sViewsWithIds.put(R.id.praiseCountTv, 24);
        sViewsWithIds.put(R.id.playCountTv, 25);
        sViewsWithIds.put(R.id.commentCountTv, 26);
        sViewsWithIds.put(R.id.praiseActionTv, 27);
        sViewsWithIds.put(R.id.commentActionTv, 28);
        sViewsWithIds.put(R.id.addFriendActionTv, 29);
        sViewsWithIds.put(R.id.shareActionTv, 30);
        sViewsWithIds.put(R.id.indexTv, 31);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecyclerviewItemSameIndustryPendingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemSameIndustryPendingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. The first is slot 21
        // (IdTextExpandTv), and slot 3 (clickCancelUpload) is cast to a custom dispatch view from
        // another package. Slots 6 and 7 are Groups, and slot 20 is an EllipsizeEndTextView. Each
        // cast must match the view type in the layout, or binding throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[29]
            , (com.ixsatix.bclient.stores.widget.ClickEventDispatchView) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Space) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (com.tellador.customer.view.widget.EllipsizeEndTextView) bindings[20]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // The root from slot 0 is kept in this class's own private field rather than passed
        // upward. Its tag is cleared, and setRootTag then ties the root view to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit makes hasPendingBindings return true, and requestRebind
                // schedules executeBindings, which only resets the flags to 0.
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
        // No variables are stored; any variableId is accepted and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never triggers a rebind.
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
