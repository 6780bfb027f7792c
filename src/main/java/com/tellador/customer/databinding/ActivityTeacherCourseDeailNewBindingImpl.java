/*
 * Concrete data binding for the newer course detail layout. The public constructor asks
 * mapBindings to walk the inflated tree into a 20-slot array, placing views by viewIdMap. The
 * private constructor then casts each slot into the parent's typed fields. The layout declares no
 * variables and no observable fields, so the dirty-flag methods only track whether the initial
 * rebind has run.
 */
package com.tellador.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellador.customer.R;

public class ActivityTeacherCourseDeailNewBindingImpl extends ActivityTeacherCourseDeailNewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view ID to its slot in the bindings array. Slot 0 is the root, and slot 1 has no
   * entry here; it becomes contentFrame. Some IDs differ from the field names, e.g.
   * R.id.submitCommentRt goes to slot 16, which fills submitCommentButton.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.toolbarIn, 2);
    viewIdMap.put(R.id.appbarLayout, 3);
    viewIdMap.put(R.id.appbarChildRL, 4);
    viewIdMap.put(R.id.topBgView, 5);
    viewIdMap.put(R.id.titleView, 6);
    viewIdMap.put(R.id.subInfoLayout, 7);
    viewIdMap.put(R.id.descText, 8);
    viewIdMap.put(R.id.headLabel, 9);
    viewIdMap.put(R.id.headImgIv, 10);
    viewIdMap.put(R.id.teacherNameTv, 11);
    viewIdMap.put(R.id.focusCountTv, 12);
    viewIdMap.put(R.id.courseTypeTextView, 13);
    viewIdMap.put(R.id.focusButton, 14);
    viewIdMap.put(R.id.lessonEvaluateLabel, 15);
    viewIdMap.put(R.id.submitCommentRt, 16);
    viewIdMap.put(R.id.commentListRv, 17);
    viewIdMap.put(R.id.seeAllEvaluateLayout, 18);
    viewIdMap.put(R.id.recyclerView, 19);
  }

  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

  /**
   * Starts with every bit set so the binding counts as pending even before invalidateAll narrows
   * it to the single bit 0x1.
   */
  private long dirtyFlags = -1L;
  public ActivityTeacherCourseDeailNewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 20 is one more than the highest slot index used, 19, so every mapped view has a place.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewIdMap));
  }
  private ActivityTeacherCourseDeailNewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 2 holds the included toolbar's view and is wrapped in its own binding only when
    // mapBindings found it. Passing 0 local fields means nothing is observed.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[4]
        , (com.google.android.material.appbar.AppBarLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[19]
        , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[18]
        , (android.widget.TextView) bindings[7]
        , (com.ixsatix.bclient.stores.widget.RoundTextView) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (bindings[2] != null) ? com.tellador.customer.databinding.CommonBackToolbarMergeBinding.bind((android.view.View) bindings[2]) : null
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[1]
        );

    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // The root and the content frame have their tags cleared here once mapping has used them.
    this.rootLayout.setTag(null);
    this.contentFrame.setTag(null);

    // Attaches this binding to the root view so the runtime can find it again from that view.
    this.setRootTag(root);
    // Sets the one dirty bit and schedules a rebind; executeBindings resets the bit later.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so running the bindings only marks the state
        // clean, which makes hasPendingBindings return false.
        this.dirtyFlags = 0;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout defines no variables; any ID is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever triggers a rebind.
    return false;
  }
}
