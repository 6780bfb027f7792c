/*
 * Binds an item layout with a ConstraintLayout root and two ImageView children, closeImg and
 * imgView. bind resolves closeImg first and then imgView, and it builds the binding only when both
 * are found. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemCommentImgListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found through R.id.item_comment_img_close; the field name is shorter than the id name, so
     * searching for one will not find the other.
     */
    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ImageView imgView;

    private ItemCommentImgListBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView closeImg, @NonNull ImageView imgView) {
        this.rootLayout = rootLayout;
        this.closeImg = closeImg;
        this.imgView = imgView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentImgListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // If closeImg is missing, id stays R.id.item_comment_img_close and the imgView lookup
        // never runs, so only that first id appears in the message.
        missingId: {
            id = R.id.item_comment_img_close;
            ImageView closeImg = (ImageView) rootView.findViewById(id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.item_comment_img_img_view;
            ImageView imgView = (ImageView) rootView.findViewById(id);
            if (imgView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the passed view is not a
            // ConstraintLayout, even though both children were found.
            return new ItemCommentImgListBinding((ConstraintLayout) rootView, closeImg, imgView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
