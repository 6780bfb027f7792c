/*
 * Concrete data binding for the layout declared by FragmentSlightFlawsTabMainBinding, with no
 * variables or observed fields. The public constructor asks ViewDataBinding.mapBindings to collect
 * views into a ten-slot array, using sViewsWithIds to place each id's view at a fixed index. The
 * private constructor hands those slots to the superclass. Rebinding only clears the dirty flags,
 * since nothing is written into the views.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class FragmentSlightFlawsTabMainBindingImpl extends FragmentSlightFlawsTabMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 0 is left for the root, which is why the ids use 1 to 9 and mapBindings is given
        // 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectUploadVideoLayout, 1);
        sViewsWithIds.put(R.id.userHeadIv, 2);
        sViewsWithIds.put(R.id.icVideoNotifyBg, 3);
        sViewsWithIds.put(R.id.submitNeedsTv, 4);
        sViewsWithIds.put(R.id.nestedHostLayout, 5);
        sViewsWithIds.put(R.id.horizontalListView, 6);
        sViewsWithIds.put(R.id.industryTabLayout, 7);
        sViewsWithIds.put(R.id.addVideoBtn, 8);
        sViewsWithIds.put(R.id.industryViewPager, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentSlightFlawsTabMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSlightFlawsTabMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass parameter expects; for example, addVideoBtn
        // is bindings[8], matching its put with index 8 above. The 0 means there are no local
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (com.tellador.customer.view.widget.NestedScrollableHost) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written under this lock; it is set to 1 here, and
        // hasPendingBindings reports true until executeBindings resets it to 0.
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
        // Accepts any variableId and returns true without storing the value.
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
