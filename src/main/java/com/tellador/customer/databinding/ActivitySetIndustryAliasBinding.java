/*
 * Gives typed, non-null access to three children of a LinearLayout root: an image, a text input
 * and a text view. The static bind looks each one up by id in order and throws a
 * NullPointerException naming the first missing id. Otherwise it passes them to the private
 * constructor.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ActivitySetIndustryAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView clearTextImage;

  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final TextView saveLabel;

  private ActivitySetIndustryAliasBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView clearTextImage, @NonNull EditText nickNameEdit,
      @NonNull TextView saveLabel) {
    this.rootLayout = rootLayout;
    this.clearTextImage = clearTextImage;
    this.nickNameEdit = nickNameEdit;
    this.saveLabel = saveLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivitySetIndustryAliasBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Field names differ from the ids: clearTextImage comes from clearTextIv, nickNameEdit from
      // nickNameEt, and saveLabel from saveBtn.
      id = R.id.clearTextIv;
      ImageView clearTextImage = rootView.findViewById(id);
      if (clearTextImage == null) {
        break missingId;
      }

      id = R.id.nickNameEt;
      EditText nickNameEdit = rootView.findViewById(id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveLabel = rootView.findViewById(id);
      if (saveLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivitySetIndustryAliasBinding((LinearLayout) rootView, clearTextImage,
          nickNameEdit, saveLabel);
    }
    // Reached only after a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
