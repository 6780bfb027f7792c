/*
 * Binds a certificate info item with a ConstraintLayout root to six child views: a plain View,
 * three ImageViews, a Space and a TextView. bind looks them up by id in a fixed order and builds
 * the binding only if all are present. If any is missing, it throws a NullPointerException naming
 * the first one that was not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemLayoutCertificateInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as a plain View, so any widget class with this id satisfies bind; the lookup is not
     * cast.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView certFlagIv;

    @NonNull
    public final ImageView contentImgIv;

    @NonNull
    public final ImageView seeBigPicView;

    /**
     * A Space, which draws nothing; it is bound like the others and must be a Space in the layout
     * or the cast in bind fails.
     */
    @NonNull
    public final Space seeCertificateBigPanel;

    @NonNull
    public final TextView titleTv;

    /**
     * Private; bind supplies every argument only after checking each for null.
     */
    private ItemLayoutCertificateInfoBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull View bgView, @NonNull ImageView certFlagIv, @NonNull ImageView contentImgIv,
            @NonNull ImageView seeBigPicView, @NonNull Space seeCertificateBigPanel,
            @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.bgView = bgView;
        this.certFlagIv = certFlagIv;
        this.contentImgIv = contentImgIv;
        this.seeBigPicView = seeBigPicView;
        this.seeCertificateBigPanel = seeCertificateBigPanel;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must be a ConstraintLayout and each child must match its cast type. A
     * ClassCastException from a cast is thrown directly and is not turned into the missing-view
     * message.
     */
    @NonNull
    public static ItemLayoutCertificateInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The lookups run bgView, certFlagIv, contentImgIv, seeBigPicView, seeCertificateBigPanel,
        // titleTv. If seeBigPicView is absent, the block exits with id equal to R.id.seeBigPicView
        // and the last two lookups never happen.
        missingId: {
            id = R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.certFlagIv;
            ImageView certFlagIv = (ImageView) rootView.findViewById(id);
            if (certFlagIv == null) {
                break missingId;
            }

            id = R.id.contentImgIv;
            ImageView contentImgIv = (ImageView) rootView.findViewById(id);
            if (contentImgIv == null) {
                break missingId;
            }

            id = R.id.seeBigPicView;
            ImageView seeBigPicView = (ImageView) rootView.findViewById(id);
            if (seeBigPicView == null) {
                break missingId;
            }

            id = R.id.seeCertificateBigPanel;
            Space seeCertificateBigPanel = (Space) rootView.findViewById(id);
            if (seeCertificateBigPanel == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Three ImageView arguments sit next to each other, so their order must match the
            // constructor's exactly; a swap would still compile.
            return new ItemLayoutCertificateInfoBinding((ConstraintLayout) rootView, bgView,
                    certFlagIv, contentImgIv, seeBigPicView, seeCertificateBigPanel, titleTv);
        }
        // getResourceName gives the failing id's package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
