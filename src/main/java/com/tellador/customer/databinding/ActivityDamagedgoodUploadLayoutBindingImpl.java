/*
 * Wires a screen's views into a data binding object that holds no variables. The public
 * constructor has mapBindings walk the view tree into a 34-slot array, and sViewsWithIds places
 * each view that has an id. The private constructor casts each slot to its view type, wraps
 * included layouts in their own binding classes and hands most slots to the parent constructor. It
 * then calls invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings
 * only clears that flag, so after construction mDirtyFlags is the only state that changes.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class ActivityDamagedgoodUploadLayoutBindingImpl extends ActivityDamagedgoodUploadLayoutBinding {

    /**
     * Stays null, so mapBindings is told of no include with its own layout; the constructor wraps
     * the include slots itself with the matching binding class.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. Slots 6 and 10–33 are placed from here,
     * while slots 0–5 and 7–9 have no entry and are found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, toolbarIn lands in slot 6, which the constructor wraps with
        // CommonBackToolbarOprBinding. An id missing from the layout leaves its slot null.
        sViewsWithIds.put(R.id.toolbarIn, 6);
        sViewsWithIds.put(R.id.brandInputLL, 10);
        sViewsWithIds.put(R.id.unitInputLayout, 11);
        sViewsWithIds.put(R.id.countInputLayout, 12);
        sViewsWithIds.put(R.id.centerPanel, 13);
        sViewsWithIds.put(R.id.userTopPanel, 14);
        sViewsWithIds.put(R.id.headImg, 15);
        sViewsWithIds.put(R.id.userNameTv, 16);
        sViewsWithIds.put(R.id.label, 17);
        sViewsWithIds.put(R.id.fullWriteCb, 18);
        sViewsWithIds.put(R.id.simpleWriteCb, 19);
        sViewsWithIds.put(R.id.selectGoodTypeLabel, 20);
        sViewsWithIds.put(R.id.tagFlowLayout, 21);
        sViewsWithIds.put(R.id.inputKeyWord, 22);
        sViewsWithIds.put(R.id.currentLocLayout, 23);
        sViewsWithIds.put(R.id.inputDescLayout, 24);
        sViewsWithIds.put(R.id.bottomPanel, 25);
        sViewsWithIds.put(R.id.selectVideoLayout, 26);
        sViewsWithIds.put(R.id.takePicAddIv, 27);
        sViewsWithIds.put(R.id.videoPreViewLayout, 28);
        sViewsWithIds.put(R.id.videoPreViewIv, 29);
        sViewsWithIds.put(R.id.arvProgressView, 30);
        sViewsWithIds.put(R.id.uploadCloseIv, 31);
        sViewsWithIds.put(R.id.agreePrivacyButton, 32);
        sViewsWithIds.put(R.id.privacyButtonLabel, 33);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 7, 8 and 9 are each wrapped with LayoutInputHorizontalBinding, and each field stays
     * null when its slot is empty.
     */
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding mboundView7;
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding mboundView8;
    @Nullable
    private final com.tellador.customer.databinding.LayoutInputHorizontalBinding mboundView9;
    /**
     * Slot 4 is kept here rather than passed to the parent, and the constructor clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;

    /**
     * Holds -1, with every bit set, until the constructor's invalidateAll sets 0x1.
     * executeBindings resets it to 0. Any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public ActivityDamagedgoodUploadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized at 34, so every slot index read below must lie in 0–33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityDamagedgoodUploadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the parent constructor's parameter order. Several share a type,
        // such as the LayoutInputHorizontalBinding wraps of slots 10, 12 and 11, so a reordering
        // would compile but bind the wrong views. The 0 is the number of observed local fields,
        // which fits onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[32]
            , (com.ixsatix.bclient.stores.widget.ArcProgressView) bindings[30]
            , (android.widget.LinearLayout) bindings[25]
            , (bindings[10] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[10]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (bindings[12] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[12]) : null
            , (com.ixsatix.bclient.stores.widget.PersonItemView) bindings[23]
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[22]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.CheckBox) bindings[19]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (bindings[6] != null) ? com.tellador.customer.databinding.CommonBackToolbarOprBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[11] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[11]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        );
        // Clears the tags on views found by tag, so the app can use those tags freely. The root
        // and slot 4 get the same treatment below.
        this.formLayout.setTag(null);
        this.howLongLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (bindings[7] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (bindings[8] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView9 = (bindings[9] != null) ? com.tellador.customer.databinding.LayoutInputHorizontalBinding.bind((android.view.View) bindings[9]) : null;
        this.takePicLayout.setTag(null);
        this.uploadLayout.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Must come last, after every field is assigned, because it queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this keeps writes to mDirtyFlags from racing with executeBindings and
        // hasPendingBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it at once.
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
        // Nothing is stored, so any id is reported as set and its value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only clears the dirty bits, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
