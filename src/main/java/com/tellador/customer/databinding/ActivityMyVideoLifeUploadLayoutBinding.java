/*
 * Binds a layout rooted in a RelativeLayout with fifteen child views, among them a CheckBox, an
 * EditText, an ArcProgressView, a PersonItemView and an included toolbar. bind resolves each child
 * by ID in a fixed order, stops at the first one missing, and reports its resource name in a
 * NullPointerException. The toolbar is the one child not stored as a plain view. Its View is found
 * like the others and then passed to CommonBackToolbarOprBinding.bind, and the toolbarIn field
 * holds the resulting nested binding. All references are final once the private constructor has
 * run.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityMyVideoLifeUploadLayoutBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, unlike the LinearLayout roots of most sibling bindings,
   * and getRoot returns it with that narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreePrivacyButton;

  @NonNull
  public final ArcProgressView arvProgressView;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final EditText infoText;

  @NonNull
  public final PersonItemView inputCourseTypePIV;

  @NonNull
  public final TextView privacyButtonLabel;

  @NonNull
  public final LinearLayout selectVideoLayout;

  @NonNull
  public final ImageView takePicAddIv;

  /**
   * Unlike every other field, this holds a nested binding rather than a View, so callers reach the
   * toolbar's children through that binding's own fields.
   */
  @NonNull
  public final CommonBackToolbarOprBinding toolbarIn;

  @NonNull
  public final ImageView uploadCloseIv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final LinearLayout userTopPanel;

  @NonNull
  public final ImageView videoPreViewIv;

  @NonNull
  public final ConstraintLayout videoPreViewLayout;

  /**
   * Takes sixteen parameters, one per field, in the same order as bind passes them. The order
   * matters because neighbouring parameters often share a type, such as the ImageView ones, and a
   * swapped argument would still compile.
   */
  private ActivityMyVideoLifeUploadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
      @NonNull LinearLayout bottomPanel, @NonNull ImageView headImg, @NonNull EditText infoText,
      @NonNull PersonItemView inputCourseTypePIV, @NonNull TextView privacyButtonLabel,
      @NonNull LinearLayout selectVideoLayout, @NonNull ImageView takePicAddIv,
      @NonNull CommonBackToolbarOprBinding toolbarIn, @NonNull ImageView uploadCloseIv,
      @NonNull TextView userNameTv, @NonNull LinearLayout userTopPanel,
      @NonNull ImageView videoPreViewIv, @NonNull ConstraintLayout videoPreViewLayout) {
    this.rootView = rootView;
    this.agreePrivacyButton = agreePrivacyButton;
    this.arvProgressView = arvProgressView;
    this.bottomPanel = bottomPanel;
    this.headImg = headImg;
    this.infoText = infoText;
    this.inputCourseTypePIV = inputCourseTypePIV;
    this.privacyButtonLabel = privacyButtonLabel;
    this.selectVideoLayout = selectVideoLayout;
    this.takePicAddIv = takePicAddIv;
    this.toolbarIn = toolbarIn;
    this.uploadCloseIv = uploadCloseIv;
    this.userNameTv = userNameTv;
    this.userTopPanel = userTopPanel;
    this.videoPreViewIv = videoPreViewIv;
    this.videoPreViewLayout = videoPreViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException for the first absent ID among fifteen, and ClassCastException if
   * the root is not a RelativeLayout.
   */
  @NonNull
  public static ActivityMyVideoLifeUploadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreePrivacyButton;
      CheckBox agreePrivacyButton = rootView.findViewById(id);
      if (agreePrivacyButton == null) {
        break missingId;
      }

      id = R.id.arvProgressView;
      ArcProgressView arvProgressView = rootView.findViewById(id);
      if (arvProgressView == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = rootView.findViewById(id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.infoText;
      EditText infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.inputCourseTypePIV;
      PersonItemView inputCourseTypePIV = rootView.findViewById(id);
      if (inputCourseTypePIV == null) {
        break missingId;
      }

      id = R.id.privacyButtonLabel;
      TextView privacyButtonLabel = rootView.findViewById(id);
      if (privacyButtonLabel == null) {
        break missingId;
      }

      id = R.id.selectVideoLayout;
      LinearLayout selectVideoLayout = rootView.findViewById(id);
      if (selectVideoLayout == null) {
        break missingId;
      }

      id = R.id.takePicAddIv;
      ImageView takePicAddIv = rootView.findViewById(id);
      if (takePicAddIv == null) {
        break missingId;
      }

      id = R.id.toolbarIn;
      // Typed as a plain View because it is handed on to another binding instead of being stored
      // directly.
      View toolbarIn = rootView.findViewById(id);
      if (toolbarIn == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view. Any
      // exception it throws propagates out of this method unchanged, because the code after the
      // block runs only on a break, not on an exception.
      CommonBackToolbarOprBinding binding_toolbarIn = CommonBackToolbarOprBinding.bind(toolbarIn);

      id = R.id.uploadCloseIv;
      ImageView uploadCloseIv = rootView.findViewById(id);
      if (uploadCloseIv == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.userTopPanel;
      LinearLayout userTopPanel = rootView.findViewById(id);
      if (userTopPanel == null) {
        break missingId;
      }

      id = R.id.videoPreViewIv;
      ImageView videoPreViewIv = rootView.findViewById(id);
      if (videoPreViewIv == null) {
        break missingId;
      }

      id = R.id.videoPreViewLayout;
      ConstraintLayout videoPreViewLayout = rootView.findViewById(id);
      if (videoPreViewLayout == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a wrong root type shows up only once every
      // child has been found.
      return new ActivityMyVideoLifeUploadLayoutBinding((RelativeLayout) rootView,
          agreePrivacyButton, arvProgressView, bottomPanel, headImg, infoText, inputCourseTypePIV,
          privacyButtonLabel, selectVideoLayout, takePicAddIv, binding_toolbarIn, uploadCloseIv,
          userNameTv, userTopPanel, videoPreViewIv, videoPreViewLayout);
    }
    // Reached only through a break, when id holds the failed lookup's ID; for example, if every
    // view up to uploadCloseIv was found but userNameTv was not, the name reported is that of
    // R.id.userNameTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
