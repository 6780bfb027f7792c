/*
 * Gives typed access to the children of a layout with a ConstraintLayout root: a count label, a
 * RecyclerView, a search background, a search button, a search text field and a RelativeLayout
 * container. bind looks up the six ids in order and builds the holder when all are present;
 * otherwise it throws naming the first missing id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.RoundTextView;

public final class ActivityCommonFriendWithUidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView friendCountLabel;

  @NonNull
  public final RecyclerView friendListRecycler;

  @NonNull
  public final RoundTextView searchBackground;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Reached only from bind, after each argument passed its null check.
   */
  private ActivityCommonFriendWithUidBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView friendCountLabel, @NonNull RecyclerView friendListRecycler,
      @NonNull RoundTextView searchBackground, @NonNull ImageView searchButton,
      @NonNull EditText searchEditText, @NonNull RelativeLayout toolbarLayout) {
    this.rootLayout = rootLayout;
    this.friendCountLabel = friendCountLabel;
    this.friendListRecycler = friendListRecycler;
    this.searchBackground = searchBackground;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCommonFriendWithUidBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves it naming the view that came back null.
    int id;
    missingId: {
      id = R.id.commonFriendCountLabel;
      TextView friendCountLabel = (TextView) rootView.findViewById(id);
      if (friendCountLabel == null) {
        break missingId;
      }

      id = R.id.commonFriendListRv;
      RecyclerView friendListRecycler = (RecyclerView) rootView.findViewById(id);
      if (friendListRecycler == null) {
        break missingId;
      }

      id = R.id.searchBg;
      // The view with id searchBg must be of the com.ixsatix.bclient.stores.widget RoundTextView
      // class, or this cast throws ClassCastException.
      RoundTextView searchBackground = (RoundTextView) rootView.findViewById(id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEditText = (EditText) rootView.findViewById(id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Here the view with id toolbarIn is cast directly to RelativeLayout instead of being
      // wrapped in a nested binding.
      RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a root of
      // another class.
      return new ActivityCommonFriendWithUidBinding((ConstraintLayout) rootView, friendCountLabel,
          friendListRecycler, searchBackground, searchButton, searchEditText, toolbarLayout);
    }
    // Example: if searchEt is absent, id still holds R.id.searchEt. The message is the prefix plus
    // that id's full resource name, and toolbarIn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
