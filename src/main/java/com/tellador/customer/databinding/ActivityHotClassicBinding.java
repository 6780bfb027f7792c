/*
 * Binds a LinearLayout-rooted screen with a tab bar and a view pager. It also has a distance
 * selector made of a seek bar, range labels and a toggle, plus two included layouts: a back
 * toolbar and an add-to-cart info panel. bind walks the required views in a fixed order, wrapping
 * each included layout's root in its own binding class. It builds the immutable binding only when
 * every lookup succeeded; otherwise it stops and raises a NullPointerException named after the
 * failing view's resource ID.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tellador.customer.R;

public final class ActivityHotClassicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the nested binding for the included cart-info layout rather than its raw view, so that
     * layout's children are reached through this object's own fields.
     */
    @NonNull
    public final IncludeBaseAddCartInfoBinding baseAddCartInfo;

    @NonNull
    public final LinearLayout changeOrderLayout;

    @NonNull
    public final TextView distanceLabel;

    @NonNull
    public final TextView distanceRange;

    @NonNull
    public final ImageView helpImage;

    @NonNull
    public final ViewPager classicViewPager;

    @NonNull
    public final FrameLayout selectDistanceLayout;

    @NonNull
    public final AppCompatSeekBar selectDistanceSeekBar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView toggleDistanceImage;

    /**
     * Likewise a nested binding, built from the view with ID toolbarIn.
     */
    @NonNull
    public final CommonBackToolbarBinding toolbar;

    /**
     * Kept as a plain View, so only View methods such as visibility and click listeners are
     * available without a cast.
     */
    @NonNull
    public final View userSelectDistanceView;

    /**
     * Several parameters share a type (two TextViews, two ImageViews), so swapping two of them in
     * bind would still compile but attach the wrong views.
     */
    private ActivityHotClassicBinding(@NonNull LinearLayout rootView,
             @NonNull IncludeBaseAddCartInfoBinding baseAddCartInfo,
             @NonNull LinearLayout changeOrderLayout, @NonNull TextView distanceLabel,
             @NonNull TextView distanceRange, @NonNull ImageView helpImage,
             @NonNull ViewPager classicViewPager, @NonNull FrameLayout selectDistanceLayout,
             @NonNull AppCompatSeekBar selectDistanceSeekBar, @NonNull TabLayout tabLayout,
             @NonNull ImageView toggleDistanceImage, @NonNull CommonBackToolbarBinding toolbar,
             @NonNull View userSelectDistanceView) {
        this.rootView = rootView;
        this.baseAddCartInfo = baseAddCartInfo;
        this.changeOrderLayout = changeOrderLayout;
        this.distanceLabel = distanceLabel;
        this.distanceRange = distanceRange;
        this.helpImage = helpImage;
        this.classicViewPager = classicViewPager;
        this.selectDistanceLayout = selectDistanceLayout;
        this.selectDistanceSeekBar = selectDistanceSeekBar;
        this.tabLayout = tabLayout;
        this.toggleDistanceImage = toggleDistanceImage;
        this.toolbar = toolbar;
        this.userSelectDistanceView = userSelectDistanceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHotClassicBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it naming the view that failed. The
        // included layouts are checked the same way, by the ID of their root view.
        int id;
        missingId: {
            id = R.id.baseAddCartInfoLayout;
            View baseAddCartInfo = rootView.findViewById(R.id.baseAddCartInfoLayout);
            if (baseAddCartInfo == null) {
                break missingId;
            }
            // The include's root view, already checked for null, is passed to the nested binding
            // class, and its result replaces the raw view in the constructor call.
            IncludeBaseAddCartInfoBinding binding_baseAddCartInfo = IncludeBaseAddCartInfoBinding.bind(baseAddCartInfo);

            id = R.id.changeOrderLL;
            LinearLayout changeOrderLayout = rootView.findViewById(R.id.changeOrderLL);
            if (changeOrderLayout == null) {
                break missingId;
            }

            id = R.id.distanceLabelTv;
            TextView distanceLabel = rootView.findViewById(R.id.distanceLabelTv);
            if (distanceLabel == null) {
                break missingId;
            }

            id = R.id.distanceRangeTv;
            TextView distanceRange = rootView.findViewById(R.id.distanceRangeTv);
            if (distanceRange == null) {
                break missingId;
            }

            id = R.id.helpImgV;
            ImageView helpImage = rootView.findViewById(R.id.helpImgV);
            if (helpImage == null) {
                break missingId;
            }

            id = R.id.hotClassicViewpager;
            ViewPager classicViewPager = rootView.findViewById(R.id.hotClassicViewpager);
            if (classicViewPager == null) {
                break missingId;
            }

            id = R.id.selectDistanceLayout;
            FrameLayout selectDistanceLayout = rootView.findViewById(R.id.selectDistanceLayout);
            if (selectDistanceLayout == null) {
                break missingId;
            }

            id = R.id.selectDistanceSeekbar;
            AppCompatSeekBar selectDistanceSeekBar = rootView.findViewById(R.id.selectDistanceSeekbar);
            if (selectDistanceSeekBar == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toggleDistanceIv;
            ImageView toggleDistanceImage = rootView.findViewById(R.id.toggleDistanceIv);
            if (toggleDistanceImage == null) {
                break missingId;
            }

            id = R.id.toolbarIn;
            View toolbar = rootView.findViewById(R.id.toolbarIn);
            if (toolbar == null) {
                break missingId;
            }
            // The toolbar include is converted the same way after its own null check, so the
            // constructor receives a CommonBackToolbarBinding rather than the View.
            CommonBackToolbarBinding binding_toolbar = CommonBackToolbarBinding.bind(toolbar);

            id = R.id.userSelectDistanceV;
            View userSelectDistanceView = rootView.findViewById(R.id.userSelectDistanceV);
            if (userSelectDistanceView == null) {
                break missingId;
            }

            // Arguments are listed in constructor order; the root cast assumes a LinearLayout and
            // throws ClassCastException otherwise.
            return new ActivityHotClassicBinding((LinearLayout) rootView, binding_baseAddCartInfo,
                    changeOrderLayout, distanceLabel, distanceRange, helpImage, classicViewPager,
                    selectDistanceLayout, selectDistanceSeekBar, tabLayout, toggleDistanceImage,
                    binding_toolbar, userSelectDistanceView);
        }
        // For example, if selectDistanceSeekbar is absent, id still holds
        // R.id.selectDistanceSeekbar when control leaves the block. The message then names that
        // resource, and the tabLayout lookup and later ones never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
