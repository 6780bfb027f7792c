/*
 * Holds the root ConstraintLayout of a list row and 23 child views found by id. The static bind
 * method looks up each child under the given root in a fixed sequence. The first lookup that
 * returns null leaves the labeled block and throws a NullPointerException naming that id. When all
 * are found, it casts the root to ConstraintLayout and passes every view to the private
 * constructor, which only stores them.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;

public final class RecyclerItemIndustryDemandListBinding implements ViewBinding {

    /**
     * Kept private and returned through getRoot; bind supplies the same View it searched, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView commentActionTv;

    @NonNull
    public final TextView commentCountTv;

    @NonNull
    public final TextView currentCountText;

    @NonNull
    public final TextView daySupplyText;

    @NonNull
    public final ImageView flagIv;

    @NonNull
    public final TextView labelTitleDescTv;

    @NonNull
    public final TextView labelTitleTv;

    @NonNull
    public final ImageView moreOprBtn;

    @NonNull
    public final TextView playCountTv;

    /**
     * This is ExoPlayer's PlayerView; this class only stores it and never sets a player on it.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final TextView praiseActionTv;

    @NonNull
    public final TextView praiseCountTv;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView shareActionTv;

    @NonNull
    public final View subTitleDivider;

    @NonNull
    public final TextView supplyDemandExpandTv;

    @NonNull
    public final ConstraintLayout supplyDemandInfoLayout;

    /**
     * A ConstraintLayout Group sets the visibility of the views it references as one unit; the
     * binding only stores it.
     */
    @NonNull
    public final Group supplyExpandGroup;

    @NonNull
    public final View titleDivider;

    @NonNull
    public final TextView uploadTimeTv;

    @NonNull
    public final TextView videoReviewStatusTv;

    @NonNull
    public final TextView weekSupplyText;

    /**
     * The constructor is private, so bind is the only way to build an instance, and each argument
     * has already passed its null check; the parameters mirror the fields in alphabetical order.
     */
    private RecyclerItemIndustryDemandListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull TextView commentActionTv,
            @NonNull TextView commentCountTv, @NonNull TextView currentCountText,
            @NonNull TextView daySupplyText, @NonNull ImageView flagIv,
            @NonNull TextView labelTitleDescTv, @NonNull TextView labelTitleTv,
            @NonNull ImageView moreOprBtn, @NonNull TextView playCountTv,
            @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
            @NonNull TextView praiseCountTv, @NonNull TextView priceText,
            @NonNull TextView shareActionTv, @NonNull View subTitleDivider,
            @NonNull TextView supplyDemandExpandTv, @NonNull ConstraintLayout supplyDemandInfoLayout,
            @NonNull Group supplyExpandGroup, @NonNull View titleDivider,
            @NonNull TextView uploadTimeTv, @NonNull TextView videoReviewStatusTv,
            @NonNull TextView weekSupplyText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.commentActionTv = commentActionTv;
        this.commentCountTv = commentCountTv;
        this.currentCountText = currentCountText;
        this.daySupplyText = daySupplyText;
        this.flagIv = flagIv;
        this.labelTitleDescTv = labelTitleDescTv;
        this.labelTitleTv = labelTitleTv;
        this.moreOprBtn = moreOprBtn;
        this.playCountTv = playCountTv;
        this.playerView = playerView;
        this.praiseActionTv = praiseActionTv;
        this.praiseCountTv = praiseCountTv;
        this.priceText = priceText;
        this.shareActionTv = shareActionTv;
        this.subTitleDivider = subTitleDivider;
        this.supplyDemandExpandTv = supplyDemandExpandTv;
        this.supplyDemandInfoLayout = supplyDemandInfoLayout;
        this.supplyExpandGroup = supplyExpandGroup;
        this.titleDivider = titleDivider;
        this.uploadTimeTv = uploadTimeTv;
        this.videoReviewStatusTv = videoReviewStatusTv;
        this.weekSupplyText = weekSupplyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView itself is searched too, since findViewById checks the view it is called on before
     * its descendants and returns the first match. If the root is not a ConstraintLayout, the cast
     * at the return throws ClassCastException, but only after every lookup has succeeded.
     */
    @NonNull
    public static RecyclerItemIndustryDemandListBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the missing view for the
        // error message.
        int id;
        // In this labeled block, break missingId jumps past the return to the throw, skipping
        // every later lookup.
        missingId: {
            // Lookups run in field order; for example, if flagIv is absent, the first five
            // succeed, id is left at R.id.flagIv, and the exception names flagIv.
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.commentActionTv;
            TextView commentActionTv = rootView.findViewById(id);
            if (commentActionTv == null) {
                break missingId;
            }

            id = R.id.commentCountTv;
            TextView commentCountTv = rootView.findViewById(id);
            if (commentCountTv == null) {
                break missingId;
            }

            id = R.id.currentCountText;
            TextView currentCountText = rootView.findViewById(id);
            if (currentCountText == null) {
                break missingId;
            }

            id = R.id.daySupplyText;
            TextView daySupplyText = rootView.findViewById(id);
            if (daySupplyText == null) {
                break missingId;
            }

            id = R.id.flagIv;
            ImageView flagIv = rootView.findViewById(id);
            if (flagIv == null) {
                break missingId;
            }

            id = R.id.labelTitleDescTv;
            TextView labelTitleDescTv = rootView.findViewById(id);
            if (labelTitleDescTv == null) {
                break missingId;
            }

            id = R.id.labelTitleTv;
            TextView labelTitleTv = rootView.findViewById(id);
            if (labelTitleTv == null) {
                break missingId;
            }

            id = R.id.moreOprBtn;
            ImageView moreOprBtn = rootView.findViewById(id);
            if (moreOprBtn == null) {
                break missingId;
            }

            id = R.id.playCountTv;
            TextView playCountTv = rootView.findViewById(id);
            if (playCountTv == null) {
                break missingId;
            }

            // The typed assignment means a view with this id that is not a PlayerView fails with
            // ClassCastException rather than the missing-view error.
            id = R.id.playerView;
            PlayerView playerView = rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.praiseActionTv;
            TextView praiseActionTv = rootView.findViewById(id);
            if (praiseActionTv == null) {
                break missingId;
            }

            id = R.id.praiseCountTv;
            TextView praiseCountTv = rootView.findViewById(id);
            if (praiseCountTv == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = rootView.findViewById(id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.shareActionTv;
            TextView shareActionTv = rootView.findViewById(id);
            if (shareActionTv == null) {
                break missingId;
            }

            id = R.id.subTitleDivider;
            View subTitleDivider = rootView.findViewById(id);
            if (subTitleDivider == null) {
                break missingId;
            }

            id = R.id.supplyDemandExpandTv;
            TextView supplyDemandExpandTv = rootView.findViewById(id);
            if (supplyDemandExpandTv == null) {
                break missingId;
            }

            id = R.id.supplyDemandInfoLayout;
            ConstraintLayout supplyDemandInfoLayout = rootView.findViewById(id);
            if (supplyDemandInfoLayout == null) {
                break missingId;
            }

            // The Group is found by id like any other view, so a layout that omits it fails here
            // even if the views it would group exist.
            id = R.id.supplyExpandGroup;
            Group supplyExpandGroup = rootView.findViewById(id);
            if (supplyExpandGroup == null) {
                break missingId;
            }

            id = R.id.titleDivider;
            View titleDivider = rootView.findViewById(id);
            if (titleDivider == null) {
                break missingId;
            }

            id = R.id.uploadTimeTv;
            TextView uploadTimeTv = rootView.findViewById(id);
            if (uploadTimeTv == null) {
                break missingId;
            }

            id = R.id.videoReviewStatusTv;
            TextView videoReviewStatusTv = rootView.findViewById(id);
            if (videoReviewStatusTv == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 23 children were found.
            id = R.id.weekSupplyText;
            TextView weekSupplyText = rootView.findViewById(id);
            if (weekSupplyText == null) {
                break missingId;
            }

            // The root cast requires the row's top view to be a ConstraintLayout; the children are
            // passed in the constructor's parameter order.
            return new RecyclerItemIndustryDemandListBinding((ConstraintLayout) rootView,
                    bottomLayout, commentActionTv, commentCountTv, currentCountText, daySupplyText,
                    flagIv, labelTitleDescTv, labelTitleTv, moreOprBtn, playCountTv, playerView,
                    praiseActionTv, praiseCountTv, priceText, shareActionTv, subTitleDivider,
                    supplyDemandExpandTv, supplyDemandInfoLayout, supplyExpandGroup, titleDivider,
                    uploadTimeTv, videoReviewStatusTv, weekSupplyText);
        }
        // Resolves the int id into its full resource name, so the message ends in the form
        // package:id/flagIv rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
