/*
 * Binds a grid-cell layout with a LinearLayout root to one ImageView and one TextView. bind looks
 * up the image first and then the text, and it returns a binding only when both exist. Otherwise
 * it throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemHomeCategoryGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView gridImg;

    @NonNull
    public final TextView gridText;

    private ItemHomeCategoryGridBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView gridImg, @NonNull TextView gridText) {
        this.rootLayout = rootLayout;
        this.gridImg = gridImg;
        this.gridText = gridText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeCategoryGridBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // If the image is absent, the break leaves id at R.id.item_home_category_grid_img and the
        // text lookup is skipped. If only the text is absent, id holds
        // R.id.item_home_category_grid_text instead.
        missingId: {
            id = R.id.item_home_category_grid_img;
            ImageView gridImg = (ImageView) rootView.findViewById(id);
            if (gridImg == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_text;
            TextView gridText = (TextView) rootView.findViewById(id);
            if (gridText == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here after
            // both children have been found.
            return new ItemHomeCategoryGridBinding((LinearLayout) rootView, gridImg, gridText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
