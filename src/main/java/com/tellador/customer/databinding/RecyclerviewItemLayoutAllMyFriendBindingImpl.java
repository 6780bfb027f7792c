/*
 * Concrete binding for the all-my-friend item layout. The public constructor has mapBindings walk
 * the inflated view tree once, and the private constructor hands the found views to the abstract
 * base in a fixed slot order. The layout binds no variables or observable fields, so the rebind
 * cycle only sets and clears a dirty flag.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class RecyclerviewItemLayoutAllMyFriendBindingImpl extends RecyclerviewItemLayoutAllMyFriendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the array that mapBindings fills, and slot 0 is taken
        // by the root layout. Several ids differ from the field names: userImg fills userImage,
        // subTitleTv fills subTitleText and centerLineV fills centerLine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userImgContainer, 1);
        sViewsWithIds.put(R.id.userImg, 2);
        sViewsWithIds.put(R.id.centerLineV, 3);
        sViewsWithIds.put(R.id.nameText, 4);
        sViewsWithIds.put(R.id.subTitleTv, 5);
        sViewsWithIds.put(R.id.moreOprBtn, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RecyclerviewItemLayoutAllMyFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are needed: the root plus the six ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerviewItemLayoutAllMyFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because no observable is watched. Slots are read by index,
        // so the table above and these casts must change together.
        super(bindingComponent, root, 0
            , (Space) bindings[3]
            , (ImageView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root view, so later bind calls on that view can
        // find it.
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
        // Returns true for any id and stores nothing, since this binding has no variables to set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound variables, so only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
