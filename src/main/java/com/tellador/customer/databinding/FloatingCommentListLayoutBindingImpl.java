/*
 * Builds FloatingCommentListLayoutBinding from an inflated layout. mapBindings fills a twelve-slot
 * array, placing the root in slot 0 and each view listed in sViewsWithIds in its slot, and the
 * private constructor hands the slots to the base class in its parameter order. The one bindable
 * variable, lessonContent, is accepted through setVariable or setLessonContent and only stored.
 * Dirty flags are kept under the instance lock: invalidateAll sets them and requests a rebind, and
 * executeBindings clears them without writing to any view.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class FloatingCommentListLayoutBindingImpl extends FloatingCommentListLayoutBinding {

    /**
     * Null because no included layouts are bound here; passed to mapBindings as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ID to slot index for mapBindings; indexes run 1 to 11, with slot 0 being the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commentListContainer, 1);
        sViewsWithIds.put(R.id.nestedScrollView, 2);
        sViewsWithIds.put(R.id.floatingCommentListRv, 3);
        sViewsWithIds.put(R.id.listRvRightFloating, 4);
        sViewsWithIds.put(R.id.bottomInfoLayout, 5);
        sViewsWithIds.put(R.id.startSpace, 6);
        sViewsWithIds.put(R.id.commentCountTv, 7);
        sViewsWithIds.put(R.id.praiseCountTv, 8);
        sViewsWithIds.put(R.id.commentPanelBg, 9);
        sViewsWithIds.put(R.id.commentPanelTv, 10);
        sViewsWithIds.put(R.id.praiseActionIv, 11);
    }

    public FloatingCommentListLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count and must exceed the highest index in sViewsWithIds, which is 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FloatingCommentListLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave the view's ID; for example, bindings[5]
        // is bottomInfoLayout. The 0 passed is the number of observed local fields, matching
        // onFieldChange, which returns false for every call.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Space) bindings[6]
            );
        this.floatingCommentListRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is taken, and any other ID returns false. A non-null object of
        // another type fails the cast with ClassCastException.
        if (1 == variableId) {
            setLessonContent((com.tellador.customer.model.entity.res.LessonContentModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLessonContent(@Nullable com.tellador.customer.model.entity.res.LessonContentModel LessonContent) {
        this.mLessonContent = LessonContent;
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
