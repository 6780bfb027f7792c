/*
 * Holds typed references to the views of the home screen layout so callers can reach them without
 * repeated lookups. The static bind method searches a root view for each required ID in a fixed
 * order, casts each match to the layout's declared type, and passes all of them to the private
 * constructor. If any ID has no matching view, bind throws a NullPointerException naming that
 * resource and no instance is made. Every reference is final and set once in the constructor, so a
 * binding always reflects the view tree that was passed to bind.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.ScrollGridView;
import com.youth.banner.Banner;

/**
 * Instances come only from bind, because the constructor is private. Each public field can
 * therefore be read without a null check once a binding exists.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same LinearLayout object that
   * contentLayout points to.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Bound from the view with ID commonBackIv; field names and ID names differ, so look up the ID
   * in bind before renaming either one.
   */
  @NonNull
  public final ImageView commonBackImage;

  @NonNull
  public final TextView currentLocationText;

  @NonNull
  public final FrameLayout endLayout;

  /**
   * The discount special fields are a top row, a bottom row, four images, two plain views, a text
   * and its wrapper; each maps to an ID beginning fragment_home_discount_special.
   */
  @NonNull
  public final LinearLayout discountSpecialBottomLayout;

  @NonNull
  public final ImageView discountSpecialImage1;

  @NonNull
  public final ImageView discountSpecialImage2;

  @NonNull
  public final ImageView discountSpecialImage3;

  @NonNull
  public final ImageView discountSpecialImage4;

  @NonNull
  public final LinearLayout discountSpecialLayout;

  @NonNull
  public final TextView discountSpecialText;

  @NonNull
  public final RelativeLayout discountSpecialTextLayout;

  @NonNull
  public final LinearLayout discountSpecialTopLayout;

  /**
   * Declared as plain View, so bind stores whatever view has this ID without casting it, and any
   * view class in the layout is accepted.
   */
  @NonNull
  public final View discountSpecialView1;

  @NonNull
  public final View discountSpecialView2;

  /**
   * The Banner type comes from the banner library imported above; the view with ID
   * fragment_home_festival_special_banner must be that class or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Banner festivalSpecialBanner;

  @NonNull
  public final ConstraintLayout festivalSpecialLayout;

  @NonNull
  public final TextView festivalSpecialText;

  @NonNull
  public final RelativeLayout festivalSpecialTextLayout;

  @NonNull
  public final LinearLayout floatingSearchLayout;

  /**
   * The hot special fields mirror the discount special group one for one and map to IDs beginning
   * fragment_home_hot_special.
   */
  @NonNull
  public final LinearLayout hotSpecialBottomLayout;

  @NonNull
  public final ImageView hotSpecialImage1;

  @NonNull
  public final ImageView hotSpecialImage2;

  @NonNull
  public final ImageView hotSpecialImage3;

  @NonNull
  public final ImageView hotSpecialImage4;

  @NonNull
  public final LinearLayout hotSpecialLayout;

  @NonNull
  public final TextView hotSpecialText;

  @NonNull
  public final RelativeLayout hotSpecialTextLayout;

  @NonNull
  public final LinearLayout hotSpecialTopLayout;

  @NonNull
  public final View hotSpecialView1;

  @NonNull
  public final View hotSpecialView2;

  /**
   * Not looked up by ID: bind casts rootView itself into this field, so it is the same object as
   * rootLayout and getRoot.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollGridView layoutGrid;

  @NonNull
  public final NestedScrollView homeScroll;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout topLocationLayout;

  /**
   * Bound from the ID fragment_home_top_msg; the layout must declare this view as a
   * BGABadgeImageView for the cast in bind to succeed.
   */
  @NonNull
  public final BGABadgeImageView topMessageImage;

  @NonNull
  public final LinearLayout topSearchLayout;

  @NonNull
  public final ScrollGridView youLikeGrid;

  @NonNull
  public final TextView youLikeText;

  @NonNull
  public final RelativeLayout youLikeTextLayout;

  /**
   * Bound from homeContentFL, one of several IDs in camel case rather than the fragment_home
   * prefix.
   */
  @NonNull
  public final FrameLayout homeContentLayout;

  @NonNull
  public final ImageView innerEndImage;

  @NonNull
  public final ImageView innerStartImage;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final LinearLayout selectLocationLayout;

  /**
   * Bound from the ID start; endLayout comes from the ID end and the inner images from innerStart
   * and innerEnd.
   */
  @NonNull
  public final FrameLayout startLayout;

  @NonNull
  public final ImageView toCartDetailImage;

  /**
   * Stores each argument as given and does no null checks, relying on bind having checked every
   * lookup first. The parameter order matches the field order, and bind must pass arguments in the
   * same order.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView commonBackImage,
      @NonNull TextView currentLocationText, @NonNull FrameLayout endLayout,
      @NonNull LinearLayout discountSpecialBottomLayout, @NonNull ImageView discountSpecialImage1,
      @NonNull ImageView discountSpecialImage2, @NonNull ImageView discountSpecialImage3,
      @NonNull ImageView discountSpecialImage4, @NonNull LinearLayout discountSpecialLayout,
      @NonNull TextView discountSpecialText, @NonNull RelativeLayout discountSpecialTextLayout,
      @NonNull LinearLayout discountSpecialTopLayout, @NonNull View discountSpecialView1,
      @NonNull View discountSpecialView2, @NonNull Banner festivalSpecialBanner,
      @NonNull ConstraintLayout festivalSpecialLayout, @NonNull TextView festivalSpecialText,
      @NonNull RelativeLayout festivalSpecialTextLayout,
      @NonNull LinearLayout floatingSearchLayout, @NonNull LinearLayout hotSpecialBottomLayout,
      @NonNull ImageView hotSpecialImage1, @NonNull ImageView hotSpecialImage2,
      @NonNull ImageView hotSpecialImage3, @NonNull ImageView hotSpecialImage4,
      @NonNull LinearLayout hotSpecialLayout, @NonNull TextView hotSpecialText,
      @NonNull RelativeLayout hotSpecialTextLayout, @NonNull LinearLayout hotSpecialTopLayout,
      @NonNull View hotSpecialView1, @NonNull View hotSpecialView2,
      @NonNull LinearLayout contentLayout, @NonNull ScrollGridView layoutGrid,
      @NonNull NestedScrollView homeScroll, @NonNull Banner topBanner,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout topLocationLayout,
      @NonNull BGABadgeImageView topMessageImage, @NonNull LinearLayout topSearchLayout,
      @NonNull ScrollGridView youLikeGrid, @NonNull TextView youLikeText,
      @NonNull RelativeLayout youLikeTextLayout, @NonNull FrameLayout homeContentLayout,
      @NonNull ImageView innerEndImage, @NonNull ImageView innerStartImage,
      @NonNull LinearLayout scrollContentLayout, @NonNull LinearLayout selectLocationLayout,
      @NonNull FrameLayout startLayout, @NonNull ImageView toCartDetailImage) {
    this.rootLayout = rootLayout;
    this.commonBackImage = commonBackImage;
    this.currentLocationText = currentLocationText;
    this.endLayout = endLayout;
    this.discountSpecialBottomLayout = discountSpecialBottomLayout;
    this.discountSpecialImage1 = discountSpecialImage1;
    this.discountSpecialImage2 = discountSpecialImage2;
    this.discountSpecialImage3 = discountSpecialImage3;
    this.discountSpecialImage4 = discountSpecialImage4;
    this.discountSpecialLayout = discountSpecialLayout;
    this.discountSpecialText = discountSpecialText;
    this.discountSpecialTextLayout = discountSpecialTextLayout;
    this.discountSpecialTopLayout = discountSpecialTopLayout;
    this.discountSpecialView1 = discountSpecialView1;
    this.discountSpecialView2 = discountSpecialView2;
    this.festivalSpecialBanner = festivalSpecialBanner;
    this.festivalSpecialLayout = festivalSpecialLayout;
    this.festivalSpecialText = festivalSpecialText;
    this.festivalSpecialTextLayout = festivalSpecialTextLayout;
    this.floatingSearchLayout = floatingSearchLayout;
    this.hotSpecialBottomLayout = hotSpecialBottomLayout;
    this.hotSpecialImage1 = hotSpecialImage1;
    this.hotSpecialImage2 = hotSpecialImage2;
    this.hotSpecialImage3 = hotSpecialImage3;
    this.hotSpecialImage4 = hotSpecialImage4;
    this.hotSpecialLayout = hotSpecialLayout;
    this.hotSpecialText = hotSpecialText;
    this.hotSpecialTextLayout = hotSpecialTextLayout;
    this.hotSpecialTopLayout = hotSpecialTopLayout;
    this.hotSpecialView1 = hotSpecialView1;
    this.hotSpecialView2 = hotSpecialView2;
    this.contentLayout = contentLayout;
    this.layoutGrid = layoutGrid;
    this.homeScroll = homeScroll;
    this.topBanner = topBanner;
    this.topLayout = topLayout;
    this.topLocationLayout = topLocationLayout;
    this.topMessageImage = topMessageImage;
    this.topSearchLayout = topSearchLayout;
    this.youLikeGrid = youLikeGrid;
    this.youLikeText = youLikeText;
    this.youLikeTextLayout = youLikeTextLayout;
    this.homeContentLayout = homeContentLayout;
    this.innerEndImage = innerEndImage;
    this.innerStartImage = innerStartImage;
    this.scrollContentLayout = scrollContentLayout;
    this.selectLocationLayout = selectLocationLayout;
    this.startLayout = startLayout;
    this.toCartDetailImage = toCartDetailImage;
  }

  /**
   * Returns the view passed to bind, which satisfies the ViewBinding contract of giving back the
   * top of the bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Precondition: rootView must be a LinearLayout that contains every required ID among itself and
   * its descendants. findViewById searches that subtree and returns null when no view has the ID.
   * A view of the wrong class causes a ClassCastException at its cast rather than the missing-view
   * error.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so after a break it names exactly the view
    // that was not found.
    int id;
    // The labeled block lets any failed lookup jump past the return with one break, into the
    // shared error path below the block.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. Example: if both innerEnd and
      // start are missing, the break happens at innerEnd because it is checked first, and start is
      // never searched.
      id = R.id.commonBackIv;
      ImageView commonBackImage = (ImageView) rootView.findViewById(id);
      if (commonBackImage == null) {
        break missingId;
      }

      id = R.id.currentLocationTv;
      TextView currentLocationText = (TextView) rootView.findViewById(id);
      if (currentLocationText == null) {
        break missingId;
      }

      // A missing view here stops bind at the third lookup; the error message then names the end
      // ID, and none of the later views are searched.
      id = R.id.end;
      FrameLayout endLayout = (FrameLayout) rootView.findViewById(id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_bottom_layout;
      LinearLayout discountSpecialBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (discountSpecialBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img1;
      ImageView discountSpecialImage1 = (ImageView) rootView.findViewById(id);
      if (discountSpecialImage1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img2;
      ImageView discountSpecialImage2 = (ImageView) rootView.findViewById(id);
      if (discountSpecialImage2 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img3;
      ImageView discountSpecialImage3 = (ImageView) rootView.findViewById(id);
      if (discountSpecialImage3 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_img4;
      ImageView discountSpecialImage4 = (ImageView) rootView.findViewById(id);
      if (discountSpecialImage4 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_layout;
      LinearLayout discountSpecialLayout = (LinearLayout) rootView.findViewById(id);
      if (discountSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_text;
      TextView discountSpecialText = (TextView) rootView.findViewById(id);
      if (discountSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_text_layout;
      RelativeLayout discountSpecialTextLayout = (RelativeLayout) rootView.findViewById(id);
      if (discountSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_top_layout;
      LinearLayout discountSpecialTopLayout = (LinearLayout) rootView.findViewById(id);
      if (discountSpecialTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_view1;
      // No cast is needed because the field type is View; a null result still counts as missing.
      View discountSpecialView1 = rootView.findViewById(id);
      if (discountSpecialView1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_discount_special_view2;
      View discountSpecialView2 = rootView.findViewById(id);
      if (discountSpecialView2 == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_banner;
      // Casts to the banner library type. A view that has this ID but a different class throws
      // ClassCastException here instead of breaking to the missing-view path.
      Banner festivalSpecialBanner = (Banner) rootView.findViewById(id);
      if (festivalSpecialBanner == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_layout;
      ConstraintLayout festivalSpecialLayout = (ConstraintLayout) rootView.findViewById(id);
      if (festivalSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_text;
      TextView festivalSpecialText = (TextView) rootView.findViewById(id);
      if (festivalSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_festival_special_text_layout;
      RelativeLayout festivalSpecialTextLayout = (RelativeLayout) rootView.findViewById(id);
      if (festivalSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_floating_search_layout;
      LinearLayout floatingSearchLayout = (LinearLayout) rootView.findViewById(id);
      if (floatingSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_bottom_layout;
      LinearLayout hotSpecialBottomLayout = (LinearLayout) rootView.findViewById(id);
      if (hotSpecialBottomLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img1;
      ImageView hotSpecialImage1 = (ImageView) rootView.findViewById(id);
      if (hotSpecialImage1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img2;
      ImageView hotSpecialImage2 = (ImageView) rootView.findViewById(id);
      if (hotSpecialImage2 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img3;
      ImageView hotSpecialImage3 = (ImageView) rootView.findViewById(id);
      if (hotSpecialImage3 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_img4;
      ImageView hotSpecialImage4 = (ImageView) rootView.findViewById(id);
      if (hotSpecialImage4 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_layout;
      LinearLayout hotSpecialLayout = (LinearLayout) rootView.findViewById(id);
      if (hotSpecialLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_text;
      TextView hotSpecialText = (TextView) rootView.findViewById(id);
      if (hotSpecialText == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_text_layout;
      RelativeLayout hotSpecialTextLayout = (RelativeLayout) rootView.findViewById(id);
      if (hotSpecialTextLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_top_layout;
      LinearLayout hotSpecialTopLayout = (LinearLayout) rootView.findViewById(id);
      if (hotSpecialTopLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_view1;
      View hotSpecialView1 = rootView.findViewById(id);
      if (hotSpecialView1 == null) {
        break missingId;
      }

      id = R.id.fragment_home_hot_special_view2;
      View hotSpecialView2 = rootView.findViewById(id);
      if (hotSpecialView2 == null) {
        break missingId;
      }

      // Uses rootView directly, with no lookup and no null check. If rootView is not a
      // LinearLayout this cast throws ClassCastException partway through the search, after the
      // earlier lookups have already succeeded.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fragment_home_layout_grid;
      // ScrollGridView comes from the app's own widget package, so the layout must name that exact
      // class for this ID.
      ScrollGridView layoutGrid = (ScrollGridView) rootView.findViewById(id);
      if (layoutGrid == null) {
        break missingId;
      }

      id = R.id.fragment_home_scroll;
      NestedScrollView homeScroll = (NestedScrollView) rootView.findViewById(id);
      if (homeScroll == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_banner;
      Banner topBanner = (Banner) rootView.findViewById(id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_location_layout;
      ConstraintLayout topLocationLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLocationLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_msg;
      // The cast requires the badge view class from the imported badgeview library; a plain
      // ImageView with this ID would fail the cast.
      BGABadgeImageView topMessageImage = (BGABadgeImageView) rootView.findViewById(id);
      if (topMessageImage == null) {
        break missingId;
      }

      id = R.id.fragment_home_top_search_layout;
      LinearLayout topSearchLayout = (LinearLayout) rootView.findViewById(id);
      if (topSearchLayout == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_grid;
      ScrollGridView youLikeGrid = (ScrollGridView) rootView.findViewById(id);
      if (youLikeGrid == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_text;
      TextView youLikeText = (TextView) rootView.findViewById(id);
      if (youLikeText == null) {
        break missingId;
      }

      id = R.id.fragment_home_you_like_text_layout;
      RelativeLayout youLikeTextLayout = (RelativeLayout) rootView.findViewById(id);
      if (youLikeTextLayout == null) {
        break missingId;
      }

      // The lookups after this point use camel-case IDs; they go through the same missing-view
      // path as the prefixed IDs above.
      id = R.id.homeContentFL;
      FrameLayout homeContentLayout = (FrameLayout) rootView.findViewById(id);
      if (homeContentLayout == null) {
        break missingId;
      }

      id = R.id.innerEnd;
      ImageView innerEndImage = (ImageView) rootView.findViewById(id);
      if (innerEndImage == null) {
        break missingId;
      }

      id = R.id.innerStart;
      ImageView innerStartImage = (ImageView) rootView.findViewById(id);
      if (innerStartImage == null) {
        break missingId;
      }

      id = R.id.scrollContentLL;
      LinearLayout scrollContentLayout = (LinearLayout) rootView.findViewById(id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.selectLocationLL;
      LinearLayout selectLocationLayout = (LinearLayout) rootView.findViewById(id);
      if (selectLocationLayout == null) {
        break missingId;
      }

      id = R.id.start;
      FrameLayout startLayout = (FrameLayout) rootView.findViewById(id);
      if (startLayout == null) {
        break missingId;
      }

      // Last required lookup; reaching the return below means all of the views searched by ID were
      // found.
      id = R.id.toCartDetailIv;
      ImageView toCartDetailImage = (ImageView) rootView.findViewById(id);
      if (toCartDetailImage == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. Many arguments share a type, such as the eight
      // ImageViews in the two special groups, so swapping two of them still compiles but binds the
      // wrong views to the fields. Keep this list in the constructor's parameter order.
      return new FragmentHomeBinding((LinearLayout) rootView, commonBackImage, currentLocationText,
          endLayout, discountSpecialBottomLayout, discountSpecialImage1, discountSpecialImage2,
          discountSpecialImage3, discountSpecialImage4, discountSpecialLayout, discountSpecialText,
          discountSpecialTextLayout, discountSpecialTopLayout, discountSpecialView1,
          discountSpecialView2, festivalSpecialBanner, festivalSpecialLayout, festivalSpecialText,
          festivalSpecialTextLayout, floatingSearchLayout, hotSpecialBottomLayout,
          hotSpecialImage1, hotSpecialImage2, hotSpecialImage3, hotSpecialImage4, hotSpecialLayout,
          hotSpecialText, hotSpecialTextLayout, hotSpecialTopLayout, hotSpecialView1,
          hotSpecialView2, contentLayout, layoutGrid, homeScroll, topBanner, topLayout,
          topLocationLayout, topMessageImage, topSearchLayout, youLikeGrid, youLikeText,
          youLikeTextLayout, homeContentLayout, innerEndImage, innerStartImage, scrollContentLayout,
          selectLocationLayout, startLayout, toCartDetailImage);
    }
    // Turns the numeric ID into its resource name, for example <package>:id/end when the end
    // lookup failed, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. A missing view always ends in this exception, so callers must have
    // passed the right root view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
