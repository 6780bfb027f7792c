/*
 * Binds an item layout with a ConstraintLayout root to eleven typed child-view fields. The static
 * bind method resolves the children one at a time in declaration order, and it constructs the
 * binding only if none is missing. The first id that findViewById cannot resolve ends the lookups
 * and is reported by name in a NullPointerException. Callers then read the public fields directly
 * and use getRoot for the item's top-level view.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemCollectVideoWithWeixiaBinding implements ViewBinding {
    /**
     * The root passed to bind after its cast; getRoot is the only accessor.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView commentCountTv;

    @NonNull
    public final ImageView dotImg;

    @NonNull
    public final ImageView headImgIv;

    @NonNull
    public final ImageView imgIv;

    @NonNull
    public final TextView lessonTitleTv;

    @NonNull
    public final ImageView playBtnIv;

    @NonNull
    public final TextView praiseCountTv;

    /**
     * Resolved through R.id.titleRL, whose name differs from the field name, so the two can be
     * changed independently without affecting the lookup.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView uploadTimeTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final ConstraintLayout videoPicLayout;

    /**
     * Private so bind is the sole way in, which guarantees every field was found before
     * construction.
     */
    private ItemCollectVideoWithWeixiaBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView commentCountTv, @NonNull ImageView dotImg,
            @NonNull ImageView headImgIv, @NonNull ImageView imgIv, @NonNull TextView lessonTitleTv,
            @NonNull ImageView playBtnIv, @NonNull TextView praiseCountTv,
            @NonNull RelativeLayout titleLayout, @NonNull TextView uploadTimeTv,
            @NonNull TextView userNameTv, @NonNull ConstraintLayout videoPicLayout) {
        this.rootLayout = rootLayout;
        this.commentCountTv = commentCountTv;
        this.dotImg = dotImg;
        this.headImgIv = headImgIv;
        this.imgIv = imgIv;
        this.lessonTitleTv = lessonTitleTv;
        this.playBtnIv = playBtnIv;
        this.praiseCountTv = praiseCountTv;
        this.titleLayout = titleLayout;
        this.uploadTimeTv = uploadTimeTv;
        this.userNameTv = userNameTv;
        this.videoPicLayout = videoPicLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must itself be a ConstraintLayout, or the cast in the return throws
     * ClassCastException after all lookups have already succeeded. Each child must also match its
     * cast type, TextView, ImageView, RelativeLayout or ConstraintLayout.
     */
    @NonNull
    public static ItemCollectVideoWithWeixiaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // Every null check breaks out of this block, so control never reaches the return with a
        // null field. If, say, playBtnIv is absent, id holds R.id.playBtnIv when the block exits,
        // and the five views found before it are dropped.
        missingId: {
            id = R.id.commentCountTv;
            TextView commentCountTv = (TextView) rootView.findViewById(id);
            if (commentCountTv == null) {
                break missingId;
            }

            id = R.id.dotImg;
            ImageView dotImg = (ImageView) rootView.findViewById(id);
            if (dotImg == null) {
                break missingId;
            }

            id = R.id.headImgIv;
            ImageView headImgIv = (ImageView) rootView.findViewById(id);
            if (headImgIv == null) {
                break missingId;
            }

            id = R.id.imgIv;
            ImageView imgIv = (ImageView) rootView.findViewById(id);
            if (imgIv == null) {
                break missingId;
            }

            id = R.id.lessonTitleTv;
            TextView lessonTitleTv = (TextView) rootView.findViewById(id);
            if (lessonTitleTv == null) {
                break missingId;
            }

            id = R.id.playBtnIv;
            ImageView playBtnIv = (ImageView) rootView.findViewById(id);
            if (playBtnIv == null) {
                break missingId;
            }

            id = R.id.praiseCountTv;
            TextView praiseCountTv = (TextView) rootView.findViewById(id);
            if (praiseCountTv == null) {
                break missingId;
            }

            id = R.id.titleRL;
            RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.uploadTimeTv;
            TextView uploadTimeTv = (TextView) rootView.findViewById(id);
            if (uploadTimeTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = (TextView) rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.videoPicLayout;
            ConstraintLayout videoPicLayout = (ConstraintLayout) rootView.findViewById(id);
            if (videoPicLayout == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter list; swapping two same-typed
            // views such as two TextViews would compile but bind the wrong views.
            return new ItemCollectVideoWithWeixiaBinding((ConstraintLayout) rootView,
                    commentCountTv, dotImg, headImgIv, imgIv, lessonTitleTv, playBtnIv,
                    praiseCountTv, titleLayout, uploadTimeTv, userNameTv, videoPicLayout);
        }
        // The numeric id is converted to its resource name, package:id/entry, so the exception
        // message identifies the missing view by its layout name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
