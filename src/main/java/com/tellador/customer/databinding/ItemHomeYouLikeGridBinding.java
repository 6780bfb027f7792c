/*
 * Binds a product grid cell with a LinearLayout root to nine child views: name and picture, price,
 * count, special-text and add-to-cart views. bind finds each by id in declaration order and stops
 * at the first that is missing. It reports that view by resource name in a NullPointerException,
 * and otherwise it passes all nine to the private constructor. Most of the ids carry the
 * item_home_category_grid prefix, which ItemHomeCategoryGridBinding also uses for its own two
 * distinct ids.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;

public final class ItemHomeYouLikeGridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Filled from R.id.addCartCountIv. The id name ends in Iv, but the view is cast to TextView,
     * so the layout view must be a TextView or bind throws ClassCastException.
     */
    @NonNull
    public final TextView addCartCountTv;

    @NonNull
    public final ImageView gridAddImg;

    @NonNull
    public final TextView gridCountTv;

    /**
     * The LinearLayout that holds the count views, kept separately from gridCountTv so the whole
     * group can be handled as one view.
     */
    @NonNull
    public final LinearLayout gridCountLayout;

    @NonNull
    public final TextView gridPriceTv;

    /**
     * Container LinearLayout for the price views, bound separately from gridPriceTv.
     */
    @NonNull
    public final LinearLayout gridPriceLayout;

    @NonNull
    public final TextView gridSpecialTv;

    @NonNull
    public final ImageView youLikeImg;

    @NonNull
    public final TextView youLikeNameTv;

    /**
     * Only bind calls this, after all nine lookups have produced non-null views.
     */
    private ItemHomeYouLikeGridBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView addCartCountTv, @NonNull ImageView gridAddImg,
            @NonNull TextView gridCountTv, @NonNull LinearLayout gridCountLayout,
            @NonNull TextView gridPriceTv, @NonNull LinearLayout gridPriceLayout,
            @NonNull TextView gridSpecialTv, @NonNull ImageView youLikeImg,
            @NonNull TextView youLikeNameTv) {
        this.rootLayout = rootLayout;
        this.addCartCountTv = addCartCountTv;
        this.gridAddImg = gridAddImg;
        this.gridCountTv = gridCountTv;
        this.gridCountLayout = gridCountLayout;
        this.gridPriceTv = gridPriceTv;
        this.gridPriceLayout = gridPriceLayout;
        this.gridSpecialTv = gridSpecialTv;
        this.youLikeImg = youLikeImg;
        this.youLikeNameTv = youLikeNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemHomeYouLikeGridBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        // The first failed check exits this block with id still set to that lookup. For example,
        // with every view present except gridPriceLayout, id is
        // R.id.item_home_category_grid_price_layout, and the last three lookups are skipped.
        missingId: {
            id = R.id.addCartCountIv;
            TextView addCartCountTv = (TextView) rootView.findViewById(id);
            if (addCartCountTv == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_add;
            ImageView gridAddImg = (ImageView) rootView.findViewById(id);
            if (gridAddImg == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_count;
            TextView gridCountTv = (TextView) rootView.findViewById(id);
            if (gridCountTv == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_count_layout;
            LinearLayout gridCountLayout = (LinearLayout) rootView.findViewById(id);
            if (gridCountLayout == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_price;
            TextView gridPriceTv = (TextView) rootView.findViewById(id);
            if (gridPriceTv == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_price_layout;
            LinearLayout gridPriceLayout = (LinearLayout) rootView.findViewById(id);
            if (gridPriceLayout == null) {
                break missingId;
            }

            id = R.id.item_home_category_grid_special;
            TextView gridSpecialTv = (TextView) rootView.findViewById(id);
            if (gridSpecialTv == null) {
                break missingId;
            }

            id = R.id.item_home_you_like_grid_img;
            ImageView youLikeImg = (ImageView) rootView.findViewById(id);
            if (youLikeImg == null) {
                break missingId;
            }

            id = R.id.item_home_you_like_grid_name;
            TextView youLikeNameTv = (TextView) rootView.findViewById(id);
            if (youLikeNameTv == null) {
                break missingId;
            }

            // Five TextView and two LinearLayout parameters mean several same-typed swaps would
            // compile; the argument order must track the constructor's.
            return new ItemHomeYouLikeGridBinding((LinearLayout) rootView, addCartCountTv, gridAddImg,
                    gridCountTv, gridCountLayout, gridPriceTv, gridPriceLayout, gridSpecialTv,
                    youLikeImg, youLikeNameTv);
        }
        // Resolves the failing id to its package:id/entry name so the message points at the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
