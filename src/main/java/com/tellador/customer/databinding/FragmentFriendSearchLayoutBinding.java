/*
 * Inflates or binds the friend search layout and keeps its cancel text, result list and search
 * field in final fields beside the RelativeLayout root. Both inflate overloads end in bind, which
 * refuses to build a binding while any of the three views is absent.
 */
package com.tellador.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.tellador.customer.R;

/**
 * View binding for fragment_friend_search_layout.
 */
public final class FragmentFriendSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelSearchTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchFriendEt;

  private FragmentFriendSearchLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelSearchTv, @NonNull RecyclerView recyclerView, @NonNull EditText searchFriendEt) {
    this.rootView = rootView;
    this.cancelSearchTv = cancelSearchTv;
    this.recyclerView = recyclerView;
    this.searchFriendEt = searchFriendEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching lets it supply the root's layout parameters; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_friend_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendSearchLayoutBinding bind(@NonNull View rootView) {
    // Checks run cancelSearchTv, recyclerView, searchFriendEt in that order. The exception names
    // only the first view that is missing, and the resource name is resolved only when throwing.
    TextView cancelSearchTv = rootView.findViewById(R.id.cancelSearchTv);
    if (cancelSearchTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cancelSearchTv)));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }
    EditText searchFriendEt = rootView.findViewById(R.id.searchFriendEt);
    if (searchFriendEt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.searchFriendEt)));
    }
    // Throws ClassCastException unless the layout's root is a RelativeLayout.
    return new FragmentFriendSearchLayoutBinding((RelativeLayout) rootView, cancelSearchTv, recyclerView, searchFriendEt);
  }
}
