/*
 * Resolves the views of a RelativeLayout-rooted screen into final fields: TextViews,
 * CustomInputLayouts, ImageViews, a CheckBox, layout containers and two progress widgets. The
 * static bind walks twenty-two children in a fixed order. It stops at the first null and throws
 * with that ID's resource name, and it calls the private constructor only when every lookup has
 * succeeded. One child is an included layout, which is wrapped in its own binding class instead of
 * being stored as a raw view. getRoot returns the root that bind was given.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.tellador.customer.view.widget.CustomInputLayout;
import com.ixsatix.bclient.stores.widget.ArcProgressView;

public final class ActivityUploadLessonPage3Binding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with the very view it was passed, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CheckBox agreePrivacyButton;

    /**
     * ArcProgressView comes from an outside widget package; bind casts the found view to it, so
     * any other view type under this ID throws ClassCastException.
     */
    @NonNull
    public final ArcProgressView arvProgressView;

    @NonNull
    public final TextView inputCount;

    @NonNull
    public final TextView inputCourseDescCount;

    @NonNull
    public final CustomInputLayout inputCourseDescLayout;

    @NonNull
    public final CustomInputLayout inputCourseNameLayout;

    @NonNull
    public final CustomInputLayout inputCourseSessionLayout;

    @NonNull
    public final CustomInputLayout inputCourseTitleLayout;

    @NonNull
    public final CustomInputLayout inputCourseTypeLayout;

    @NonNull
    public final CustomInputLayout inputMyIntroLayout;

    @NonNull
    public final TextView inputNameCount;

    @NonNull
    public final CustomInputLayout inputNameLayout;

    @NonNull
    public final TextView privacyButtonLabel;

    @NonNull
    public final LinearLayout selectVideoLayout;

    @NonNull
    public final ImageView takePicAddIv;

    /**
     * Unlike the other fields, this holds a binding, not a view. bind finds the included layout's
     * root by R.id.toolbarIn and wraps it with CommonBackToolbarOprBinding.bind, so the toolbar's
     * children are reached through this object.
     */
    @NonNull
    public final CommonBackToolbarOprBinding toolbarIn;

    @NonNull
    public final ImageView uploadCloseIv;

    @NonNull
    public final LinearLayout uploadConfirmLayout;

    @NonNull
    public final LinearLayoutCompat uploadNotifyLayout;

    @NonNull
    public final ProgressBar uploadProgress;

    @NonNull
    public final ImageView videoPreViewIv;

    @NonNull
    public final ConstraintLayout videoPreViewLayout;

    /**
     * Private, so instances come only from bind, which has null-checked every argument. Several
     * parameters share a type, so a swapped argument in bind's call would compile silently and
     * attach views to the wrong fields.
     */
    private ActivityUploadLessonPage3Binding(@NonNull RelativeLayout rootLayout,
            @NonNull CheckBox agreePrivacyButton, @NonNull ArcProgressView arvProgressView,
            @NonNull TextView inputCount, @NonNull TextView inputCourseDescCount,
            @NonNull CustomInputLayout inputCourseDescLayout,
            @NonNull CustomInputLayout inputCourseNameLayout,
            @NonNull CustomInputLayout inputCourseSessionLayout,
            @NonNull CustomInputLayout inputCourseTitleLayout,
            @NonNull CustomInputLayout inputCourseTypeLayout,
            @NonNull CustomInputLayout inputMyIntroLayout, @NonNull TextView inputNameCount,
            @NonNull CustomInputLayout inputNameLayout, @NonNull TextView privacyButtonLabel,
            @NonNull LinearLayout selectVideoLayout, @NonNull ImageView takePicAddIv,
            @NonNull CommonBackToolbarOprBinding toolbarIn, @NonNull ImageView uploadCloseIv,
            @NonNull LinearLayout uploadConfirmLayout,
            @NonNull LinearLayoutCompat uploadNotifyLayout, @NonNull ProgressBar uploadProgress,
            @NonNull ImageView videoPreViewIv, @NonNull ConstraintLayout videoPreViewLayout) {
        // Plain assignments; nothing is validated here because bind has already checked each
        // argument.
        this.rootLayout = rootLayout;
        this.agreePrivacyButton = agreePrivacyButton;
        this.arvProgressView = arvProgressView;
        this.inputCount = inputCount;
        this.inputCourseDescCount = inputCourseDescCount;
        this.inputCourseDescLayout = inputCourseDescLayout;
        this.inputCourseNameLayout = inputCourseNameLayout;
        this.inputCourseSessionLayout = inputCourseSessionLayout;
        this.inputCourseTitleLayout = inputCourseTitleLayout;
        this.inputCourseTypeLayout = inputCourseTypeLayout;
        this.inputMyIntroLayout = inputMyIntroLayout;
        this.inputNameCount = inputNameCount;
        this.inputNameLayout = inputNameLayout;
        this.privacyButtonLabel = privacyButtonLabel;
        this.selectVideoLayout = selectVideoLayout;
        this.takePicAddIv = takePicAddIv;
        this.toolbarIn = toolbarIn;
        this.uploadCloseIv = uploadCloseIv;
        this.uploadConfirmLayout = uploadConfirmLayout;
        this.uploadNotifyLayout = uploadNotifyLayout;
        this.uploadProgress = uploadProgress;
        this.videoPreViewIv = videoPreViewIv;
        this.videoPreViewLayout = videoPreViewLayout;
    }

    /**
     * Expects the root of the inflated layout: findViewById searches this view and its
     * descendants, and the root itself is cast to RelativeLayout at the end.
     */
    @NonNull
    public static ActivityUploadLessonPage3Binding bind(@NonNull final View view) {
        // i is updated before each findViewById, so when any check fails, control falls out of the
        // nested ifs to the throw with i naming exactly that view.
        int i = R.id.agreePrivacyButton;
        // The cast relies on the layout declaring a CheckBox, or a subclass of it, under this ID;
        // any other type throws ClassCastException here rather than the NullPointerException
        // below.
        final CheckBox agreePrivacyButton = (CheckBox) view.findViewById(R.id.agreePrivacyButton);
        if (agreePrivacyButton != null) {
            i = R.id.arvProgressView;
            final ArcProgressView arvProgressView = (ArcProgressView) view.findViewById(R.id.arvProgressView);
            if (arvProgressView != null) {
                i = R.id.inputCount;
                final TextView inputCount = (TextView) view.findViewById(R.id.inputCount);
                if (inputCount != null) {
                    i = R.id.inputCourseDescCount;
                    final TextView inputCourseDescCount = (TextView) view.findViewById(R.id.inputCourseDescCount);
                    if (inputCourseDescCount != null) {
                        i = R.id.inputCourseDescLayout;
                        // This lookup and the next five all cast to CustomInputLayout. Because
                        // they share a type, mixing up two of these IDs would still compile and
                        // run but would bind the wrong inputs.
                        final CustomInputLayout inputCourseDescLayout = (CustomInputLayout) view.findViewById(R.id.inputCourseDescLayout);
                        if (inputCourseDescLayout != null) {
                            i = R.id.inputCourseNameLayout;
                            final CustomInputLayout inputCourseNameLayout = (CustomInputLayout) view.findViewById(R.id.inputCourseNameLayout);
                            if (inputCourseNameLayout != null) {
                                i = R.id.inputCourseSessionLayout;
                                final CustomInputLayout inputCourseSessionLayout = (CustomInputLayout) view.findViewById(R.id.inputCourseSessionLayout);
                                if (inputCourseSessionLayout != null) {
                                    i = R.id.inputCourseTitleLayout;
                                    final CustomInputLayout inputCourseTitleLayout = (CustomInputLayout) view.findViewById(R.id.inputCourseTitleLayout);
                                    if (inputCourseTitleLayout != null) {
                                        i = R.id.inputCourseTypeLayout;
                                        final CustomInputLayout inputCourseTypeLayout = (CustomInputLayout) view.findViewById(R.id.inputCourseTypeLayout);
                                        if (inputCourseTypeLayout != null) {
                                            i = R.id.inputMyIntroLayout;
                                            final CustomInputLayout inputMyIntroLayout = (CustomInputLayout) view.findViewById(R.id.inputMyIntroLayout);
                                            if (inputMyIntroLayout != null) {
                                                i = R.id.inputNameCount;
                                                final TextView inputNameCount = (TextView) view.findViewById(R.id.inputNameCount);
                                                if (inputNameCount != null) {
                                                    i = R.id.inputNameLayout;
                                                    final CustomInputLayout inputNameLayout = (CustomInputLayout) view.findViewById(R.id.inputNameLayout);
                                                    if (inputNameLayout != null) {
                                                        i = R.id.privacyButtonLabel;
                                                        final TextView privacyButtonLabel = (TextView) view.findViewById(R.id.privacyButtonLabel);
                                                        if (privacyButtonLabel != null) {
                                                            i = R.id.selectVideoLayout;
                                                            // Cast to LinearLayout. LinearLayoutCompat is not a
                                                            // LinearLayout subclass, so the views at this ID and
                                                            // at uploadNotifyLayout cannot trade types in the
                                                            // layout without breaking one of the casts.
                                                            final LinearLayout selectVideoLayout = (LinearLayout) view.findViewById(R.id.selectVideoLayout);
                                                            if (selectVideoLayout != null) {
                                                                i = R.id.takePicAddIv;
                                                                final ImageView takePicAddIv = (ImageView) view.findViewById(R.id.takePicAddIv);
                                                                if (takePicAddIv != null) {
                                                                    i = R.id.toolbarIn;
                                                                    // Fetched as a plain View because it is wrapped by
                                                                    // its own binding rather than cast; a null here
                                                                    // still reaches the throw with i at R.id.toolbarIn.
                                                                    final View viewById = view.findViewById(R.id.toolbarIn);
                                                                    if (viewById != null) {
                                                                        // Any exception from the nested bind is not caught
                                                                        // here and propagates as is. i is advanced only
                                                                        // after this call returns, so this method's own
                                                                        // throw never reports a failure inside the toolbar.
                                                                        final CommonBackToolbarOprBinding bind = CommonBackToolbarOprBinding.bind(viewById);
                                                                        i = R.id.uploadCloseIv;
                                                                        final ImageView uploadCloseIv = (ImageView) view.findViewById(R.id.uploadCloseIv);
                                                                        if (uploadCloseIv != null) {
                                                                            i = R.id.uploadConfirmLayout;
                                                                            final LinearLayout uploadConfirmLayout = (LinearLayout) view.findViewById(R.id.uploadConfirmLayout);
                                                                            if (uploadConfirmLayout != null) {
                                                                                i = R.id.uploadNotifyLayout;
                                                                                // The layout must declare the androidx
                                                                                // LinearLayoutCompat, or a subclass of it, under
                                                                                // this ID for the cast to succeed.
                                                                                final LinearLayoutCompat uploadNotifyLayout = (LinearLayoutCompat) view.findViewById(R.id.uploadNotifyLayout);
                                                                                if (uploadNotifyLayout != null) {
                                                                                    i = R.id.uploadProgress;
                                                                                    final ProgressBar uploadProgress = (ProgressBar) view.findViewById(R.id.uploadProgress);
                                                                                    if (uploadProgress != null) {
                                                                                        i = R.id.videoPreViewIv;
                                                                                        final ImageView videoPreViewIv = (ImageView) view.findViewById(R.id.videoPreViewIv);
                                                                                        if (videoPreViewIv != null) {
                                                                                            i = R.id.videoPreViewLayout;
                                                                                            final ConstraintLayout videoPreViewLayout = (ConstraintLayout) view.findViewById(R.id.videoPreViewLayout);
                                                                                            if (videoPreViewLayout != null) {
                                                                                                // Reached only when all twenty-two checks have
                                                                                                // passed. The root cast throws ClassCastException if
                                                                                                // view is not a RelativeLayout, and the arguments
                                                                                                // follow the constructor's declared order.
                                                                                                return new ActivityUploadLessonPage3Binding((RelativeLayout) view, agreePrivacyButton, arvProgressView, inputCount, inputCourseDescCount, inputCourseDescLayout, inputCourseNameLayout, inputCourseSessionLayout, inputCourseTitleLayout, inputCourseTypeLayout, inputMyIntroLayout, inputNameCount, inputNameLayout, privacyButtonLabel, selectVideoLayout, takePicAddIv, bind, uploadCloseIv, uploadConfirmLayout, uploadNotifyLayout, uploadProgress, videoPreViewIv, videoPreViewLayout);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked example: if arvProgressView is absent, the first check passes, i becomes
        // R.id.arvProgressView and the second check fails. The message then joins the fixed prefix
        // with getResourceName of that ID, a package:type/entry string ending in
        // id/arvProgressView. getResourceName itself throws Resources.NotFoundException for an ID
        // unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }
}
