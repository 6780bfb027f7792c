/*
 * Declares the abstract data-binding base for a page with a FrameLayout, a RecyclerView and an
 * included toolbar. It hands the binding component, root and local field count to ViewDataBinding
 * and keeps the three parts as public fields.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TeacherCourseListWithCoursetypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, so toolbar children are reached through this object's own
   * fields.
   */
  @NonNull
  public final CommonBackToolbarBinding toolbarIn;

  protected TeacherCourseListWithCoursetypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout emptyContainer, RecyclerView recyclerView,
      CommonBackToolbarBinding toolbarIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.toolbarIn = toolbarIn;
  }
}
