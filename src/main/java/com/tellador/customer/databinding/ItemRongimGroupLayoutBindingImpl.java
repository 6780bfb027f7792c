/*
 * Binds a group list item whose root is a LinearLayoutCompat. mapBindings places three child views
 * into slots 1 to 3, and the private constructor hands them to the superclass as the name text,
 * the temporary flag image and the head image. With no variables, invalidateAll only sets a dirty
 * bit and asks for a rebind, and executeBindings only clears that bit.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class ItemRongimGroupLayoutBindingImpl extends ItemRongimGroupLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.userHeadIv, 1);
        viewIdMap.put(R.id.groupNameTv, 2);
        viewIdMap.put(R.id.groupTemporaryFlag, 3);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags = -1;

    public ItemRongimGroupLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4
                , includedLayouts, viewIdMap));
    }
    private ItemRongimGroupLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (groupNameTv) becomes nameTv, slot 3 (groupTemporaryFlag) becomes temporaryFlagIv
        // and slot 1 (userHeadIv) becomes headIv.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[1]
                );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on root so it
        // can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the scheduled rebind runs executeBindings.
            if (dirtyFlags != 0) {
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
            this.dirtyFlags = 0;
        }
    }
}
