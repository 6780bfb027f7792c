/*
 * Binds a reply item layout whose root is a ConstraintLayout to five child views: four TextViews
 * and one ImageView. bind finds them by id in a fixed order, stops at the first one missing and
 * reports it by resource name in a NullPointerException. When all five are present, it passes them
 * with the cast root to the private constructor, and callers then use the public fields.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemCommentReplayLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Held as a TextView even though its name suggests a button. The layout view with this id must
     * be a TextView or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final TextView clickReplyBtn;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final ImageView headImgIv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView userNameTv;

    /**
     * Reachable only from bind, after every view has been checked for null.
     */
    private ItemCommentReplayLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView clickReplyBtn, @NonNull TextView contentTv,
            @NonNull ImageView headImgIv, @NonNull TextView timeTv, @NonNull TextView userNameTv) {
        this.rootLayout = rootLayout;
        this.clickReplyBtn = clickReplyBtn;
        this.contentTv = contentTv;
        this.headImgIv = headImgIv;
        this.timeTv = timeTv;
        this.userNameTv = userNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentReplayLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The lookups run clickReplyBtn, contentTv, headImgIv, timeTv, userNameTv. If timeTv is
        // missing, id still holds R.id.timeTv when the block is left, so the message names timeTv
        // even though the first three views were found.
        missingId: {
            id = R.id.clickReplyBtn;
            TextView clickReplyBtn = (TextView) rootView.findViewById(id);
            if (clickReplyBtn == null) {
                break missingId;
            }

            id = R.id.contentTv;
            TextView contentTv = (TextView) rootView.findViewById(id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.headImgIv;
            ImageView headImgIv = (ImageView) rootView.findViewById(id);
            if (headImgIv == null) {
                break missingId;
            }

            id = R.id.timeTv;
            TextView timeTv = (TextView) rootView.findViewById(id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextView userNameTv = (TextView) rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            // Four of the five child parameters are TextViews, so swapping any two would compile
            // silently; the order must match the constructor.
            return new ItemCommentReplayLayoutBinding((ConstraintLayout) rootView, clickReplyBtn,
                    contentTv, headImgIv, timeTv, userNameTv);
        }
        // Converts the failing numeric id to its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
