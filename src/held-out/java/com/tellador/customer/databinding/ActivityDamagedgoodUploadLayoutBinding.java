package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixsatix.bclient.stores.widget.ArcProgressView;
import com.ixsatix.bclient.stores.widget.PersonItemView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Data binding for the damaged goods upload layout. Unlike the classes above it extends
 * ViewDataBinding and is abstract, so a concrete subclass creates it and finds the views. This
 * class does no lookups or null checks itself.
 */
public abstract class ActivityDamagedgoodUploadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final ArcProgressView progressView;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * The three LayoutInputHorizontalBinding fields are nested bindings for repeated includes of
     * the same input row layout. They are told apart only by first, second and third.
     */
    @NonNull
    public final LayoutInputHorizontalBinding firstInputLayout;

    @NonNull
    public final LinearLayoutCompat firstLayout;

    @NonNull
    public final LayoutInputHorizontalBinding secondInputLayout;

    @NonNull
    public final PersonItemView personItemView;

    /**
     * The first, second and third names pair up sets of related views, such as a layout, a text,
     * an image and a check box. Only the names suggest this pairing; the class does not enforce
     * it.
     */
    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final EditText firstEditText;

    @NonNull
    public final EditText secondEditText;

    @NonNull
    public final LinearLayoutCompat secondLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CheckBox thirdCheckBox;

    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final ImageView secondImage;

    /**
     * A nested binding for the same back toolbar include that the upload and course type screens
     * use.
     */
    @NonNull
    public final CommonBackToolbarOprBinding toolbar;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LayoutInputHorizontalBinding thirdInputLayout;

    @NonNull
    public final LinearLayoutCompat thirdLayout;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ConstraintLayout bottomConstraintLayout;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding.
     * _localFieldCount is the number of observable fields the data binding base class tracks for
     * this layout. The view arguments are only stored, with no null check here, despite the
     * NonNull field annotations.
     */
    protected ActivityDamagedgoodUploadLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     CheckBox agreeCheckBox, ArcProgressView progressView, LinearLayout bottomLayout,
                                                     LayoutInputHorizontalBinding firstInputLayout, LinearLayoutCompat firstLayout,
                                                     LayoutInputHorizontalBinding secondInputLayout, PersonItemView personItemView,
                                                     CheckBox secondCheckBox, ImageView firstImage, ConstraintLayout formLayout,
                                                     EditText firstEditText, EditText secondEditText, LinearLayoutCompat secondLayout,
                                                     TextView firstText, TextView secondText, TextView thirdText,
                                                     LinearLayout contentLayout, CheckBox thirdCheckBox, TagFlowLayout tagFlowLayout,
                                                     ImageView secondImage, CommonBackToolbarOprBinding toolbar, FrameLayout frameLayout,
                                                     LayoutInputHorizontalBinding thirdInputLayout, LinearLayoutCompat thirdLayout,
                                                     ImageView thirdImage, TextView fourthText, LinearLayout tagLayout,
                                                     ImageView fourthImage, ConstraintLayout bottomConstraintLayout) {
        // The base constructor must run first, as Java requires, before the final fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCheckBox = agreeCheckBox;
        this.progressView = progressView;
        this.bottomLayout = bottomLayout;
        this.firstInputLayout = firstInputLayout;
        this.firstLayout = firstLayout;
        this.secondInputLayout = secondInputLayout;
        this.personItemView = personItemView;
        this.secondCheckBox = secondCheckBox;
        this.firstImage = firstImage;
        this.formLayout = formLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.secondLayout = secondLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.contentLayout = contentLayout;
        this.thirdCheckBox = thirdCheckBox;
        this.tagFlowLayout = tagFlowLayout;
        this.secondImage = secondImage;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.thirdLayout = thirdLayout;
        this.thirdImage = thirdImage;
        this.fourthText = fourthText;
        this.tagLayout = tagLayout;
        this.fourthImage = fourthImage;
        this.bottomConstraintLayout = bottomConstraintLayout;
    }
}
