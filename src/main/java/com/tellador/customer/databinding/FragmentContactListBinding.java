/*
 * Inflates or binds the contact list fragment layout. It keeps two RecyclerViews, the letter panel
 * on the right, the search field and the selected-letter text in final fields beside the
 * RelativeLayout root. Both inflate overloads end in bind, which checks every required view and
 * throws before any binding exists if one is missing.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tellador.customer.R;

/**
 * View binding for fragment_contact_list.
 */
public final class FragmentContactListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contactRv;

  @NonNull
  public final FrameLayout letterRightPanel;

  @NonNull
  public final RecyclerView letterSearchRv;

  @NonNull
  public final EditText searchFriendEt;

  @NonNull
  public final TextView selectLetterTv;

  private FragmentContactListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView contactRv, @NonNull FrameLayout letterRightPanel, @NonNull RecyclerView letterSearchRv, @NonNull EditText searchFriendEt, @NonNull TextView selectLetterTv) {
    this.rootView = rootView;
    this.contactRv = contactRv;
    this.letterRightPanel = letterRightPanel;
    this.letterSearchRv = letterSearchRv;
    this.searchFriendEt = searchFriendEt;
    this.selectLetterTv = selectLetterTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent build the root's layout
    // parameters, while attaching happens only on request below.
    View root = inflater.inflate(R.layout.fragment_contact_list, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListBinding bind(@NonNull View rootView) {
    // Views are checked in a fixed order and the first missing one ends the method. Its resource
    // name is looked up only on that failure path, giving a message of the form "Missing required
    // view with ID: package:id/contactRv".
    RecyclerView contactRv = rootView.findViewById(R.id.contactRv);
    if (contactRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.contactRv)));
    }
    FrameLayout letterRightPanel = rootView.findViewById(R.id.letterRightPanel);
    if (letterRightPanel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.letterRightPanel)));
    }
    RecyclerView letterSearchRv = rootView.findViewById(R.id.letterSearchRv);
    if (letterSearchRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.letterSearchRv)));
    }
    EditText searchFriendEt = rootView.findViewById(R.id.searchFriendEt);
    if (searchFriendEt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.searchFriendEt)));
    }
    TextView selectLetterTv = rootView.findViewById(R.id.selectLetterTv);
    if (selectLetterTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.selectLetterTv)));
    }
    // The layout's root must be a RelativeLayout for this cast to succeed.
    return new FragmentContactListBinding((RelativeLayout) rootView, contactRv, letterRightPanel, letterSearchRv, searchFriendEt, selectLetterTv);
  }
}
