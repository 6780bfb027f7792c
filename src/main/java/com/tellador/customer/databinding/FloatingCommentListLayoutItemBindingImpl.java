/*
 * Builds FloatingCommentListLayoutItemBinding and keeps nameTv and contentTv in step with the
 * comment variable. mapBindings fills six slots: slots 0 to 2 hold the root, nameTv and contentTv,
 * and slots 3 to 5 hold the views listed in sViewsWithIds. setComment stores the comment, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * instance lock and, if bit 0x1 or 0x2 was set, copies the comment's name and content into the two
 * text views.
 */
package com.tellador.customer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellador.customer.R;

public class FloatingCommentListLayoutItemBindingImpl extends FloatingCommentListLayoutItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists only the views that get no bound values; the three views that receive values take
        // slots 0 to 2 and are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headImgIv, 3);
        sViewsWithIds.put(R.id.rightContentPanel, 4);
        sViewsWithIds.put(R.id.endSpace, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FloatingCommentListLayoutItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FloatingCommentListLayoutItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.contentTv.setTag(null);
        // The root layout, held privately because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole layout, so the first bind writes both texts even
                // before any comment is set.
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
        if (1 == variableId) {
            setComment((com.tellador.customer.model.entity.res.VideoCommentResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable com.tellador.customer.model.entity.res.VideoCommentResult Comment) {
        // The comment is stored before the flag is set, so the rebind requested below reads the
        // new value.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Because the flags are copied and then cleared under the lock, a setComment that
            // arrives during binding sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellador.customer.model.entity.res.VideoCommentResult comment = mComment;
        java.lang.String commentName = null;
        java.lang.String commentContent = null;

        // The mask 0x3 covers the comment bit 0x1 and the whole-layout bit 0x2. After only
        // setComment, dirty is 0x1, and 0x1 & 0x3 is non-zero, so both texts update.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null comment both strings stay null, and null is written to both views.
                if (comment != null) {
                    // read comment.name
                    commentName = comment.getName();
                    // read comment.content
                    commentContent = comment.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, commentContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, commentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
