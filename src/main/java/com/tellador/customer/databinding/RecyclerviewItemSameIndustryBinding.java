/*
 * Gives typed access to the child views of a layout whose root is a ConstraintLayout, built on the
 * data binding library's ViewDataBinding. An Impl subclass constructs it and passes most children
 * to the protected constructor. That constructor also fetches dotImg and titleRL from the root
 * itself and keeps the root for getRoot. The static bind turns an already inflated view into a
 * binding. It returns a binding already attached to the view, or else checks 24 required ids in a
 * fixed order and then either builds the Impl or throws an exception naming the first id that
 * failed.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;

public abstract class RecyclerviewItemSameIndustryBinding extends ViewDataBinding {
    /**
     * Backs getRoot. The constructor narrows the root it passes to the superclass into this
     * ConstraintLayout field, so a root of any other class fails at construction with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The root again, as the Impl passes it from slot 0. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Supplied by the Impl through the constructor; bind does not look up this id before building
     * the Impl.
     */
    @NonNull
    public final Space headCenterPanel;

    /**
     * Like headCenterPanel, this comes only from the Impl's constructor arguments and is not among
     * the ids bind resolves.
     */
    @NonNull
    public final TextView viewTranslation;

    @NonNull
    public final AppCompatTextView addFriendActionTv;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final Space centerDemandLineView;

    @NonNull
    public final TextView commentActionTv;

    @NonNull
    public final TextView commentCountTv;

    @NonNull
    public final TextView currentCountText;

    @NonNull
    public final TextView daySupplyText;

    /**
     * Not a constructor parameter: it is filled by a findViewById on the root inside the
     * constructor. When the binding comes from bind, that method has already confirmed that
     * R.id.dotImg resolves.
     */
    @NonNull
    public final ImageView dotImg;

    @NonNull
    public final ImageView headImgIv;

    @NonNull
    public final ImageView moreOprBtn;

    @NonNull
    public final AppCompatTextView newLessonTitleTv;

    @NonNull
    public final TextView playCountTv;

    /**
     * Typed as ExoPlayer's PlayerView, so the view carrying R.id.playerView must be that class or
     * a subclass of it.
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
    public final TextView supplyDemandExpandTv;

    @NonNull
    public final ConstraintLayout supplyDemandInfoLayout;

    @NonNull
    public final View teachDetailRegion;

    @NonNull
    public final TextView teacherNameTv;

    /**
     * Resolved in the constructor like dotImg, from R.id.titleRL, and typed RelativeLayout, so the
     * layout's titleRL view must be one.
     */
    @NonNull
    public final RelativeLayout titleRL;

    @NonNull
    public final TextView uploadTimeTv;

    @NonNull
    public final TextView weekSupplyText;

    /**
     * Called by the Impl's constructor with the views it mapped, in its order; the dot and the
     * title row, which it does not map, are looked up here. It stores the references without
     * checking them.
     */
    protected RecyclerviewItemSameIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                @NonNull AppCompatTextView addFriendActionTv, @NonNull View bottomDivider,
                                                @NonNull ConstraintLayout bottomLayout, @NonNull Space centerDemandLineView,
                                                @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
                                                @NonNull TextView currentCountText, @NonNull TextView daySupplyText,
                                                @NonNull Space headCenterPanel, @NonNull ImageView headImgIv, @NonNull ImageView moreOprBtn,
                                                @NonNull AppCompatTextView newLessonTitleTv, @NonNull TextView playCountTv,
                                                @NonNull PlayerView playerView, @NonNull TextView praiseActionTv,
                                                @NonNull TextView praiseCountTv, @NonNull TextView priceText,
                                                @NonNull ConstraintLayout rootLayout,
                                                @NonNull TextView supplyDemandExpandTv, @NonNull ConstraintLayout supplyDemandInfoLayout,
                                                @NonNull View teachDetailRegion, @NonNull TextView teacherNameTv,
                                                @NonNull TextView uploadTimeTv, @NonNull TextView viewTranslation,
                                                @NonNull TextView weekSupplyText) {
        // Hands the binding component, the root and the count of observable local fields to
        // ViewDataBinding before any field is set; the assignments below only store references.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = (ConstraintLayout) _root;
        this.rootLayout = rootLayout;
        this.headCenterPanel = headCenterPanel;
        this.viewTranslation = viewTranslation;
        this.addFriendActionTv = addFriendActionTv;
        this.bottomDivider = bottomDivider;
        this.bottomLayout = bottomLayout;
        this.centerDemandLineView = centerDemandLineView;
        this.commentActionTv = commentActionTv;
        this.commentCountTv = commentCountTv;
        this.currentCountText = currentCountText;
        this.daySupplyText = daySupplyText;
        // findViewById searches the root and its descendants and yields null when no view has the
        // id; its generic result is cast to ImageView by this assignment.
        this.dotImg = _root.findViewById(R.id.dotImg);
        this.headImgIv = headImgIv;
        this.moreOprBtn = moreOprBtn;
        this.newLessonTitleTv = newLessonTitleTv;
        this.playCountTv = playCountTv;
        this.playerView = playerView;
        this.praiseActionTv = praiseActionTv;
        this.praiseCountTv = praiseCountTv;
        this.priceText = priceText;
        this.supplyDemandExpandTv = supplyDemandExpandTv;
        this.supplyDemandInfoLayout = supplyDemandInfoLayout;
        this.teachDetailRegion = teachDetailRegion;
        this.teacherNameTv = teacherNameTv;
        this.titleRL = _root.findViewById(R.id.titleRL);
        this.uploadTimeTv = uploadTimeTv;
        this.weekSupplyText = weekSupplyText;
    }

    /**
     * Covariant override: callers receive the ConstraintLayout root without casting the View that
     * ViewDataBinding declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds a view already inflated from this layout. It returns the existing binding when the
     * view carries one. Otherwise it checks the required children and returns a fresh Impl, or
     * throws a NullPointerException if any child is absent. A child with the right id but the
     * wrong class makes its typed assignment throw ClassCastException instead.
     */
    @NonNull
    public static RecyclerviewItemSameIndustryBinding bind(@NonNull View rootView) {
        // A view already bound keeps its binding (the Impl clears the root's tag).
        RecyclerviewItemSameIndustryBinding bound = DataBindingUtil.getBinding(rootView);
        if (bound != null) {
            return bound;
        }
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup came back null.
        int id;
        // The block can only be left by a break or by the return at its end, so reaching the code
        // after it always means a child was missing.
        missingId: {
            // The checks run in this order and stop at the first null, so only the earliest
            // missing id is reported. For example, if addFriendActionTv and bottomDivider resolve
            // but bottomLayout does not, id holds R.id.bottomLayout at the break and no later id
            // is tried.
            id = R.id.addFriendActionTv;
            AppCompatTextView addFriendActionTv = rootView.findViewById(id);
            if (addFriendActionTv == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            View bottomDivider = rootView.findViewById(id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.centerDemandLineView;
            Space centerDemandLineView = rootView.findViewById(id);
            if (centerDemandLineView == null) {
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

            // dotImg and titleRL are checked here and looked up again in the constructor, so an
            // Impl built through bind finds both.
            id = R.id.dotImg;
            ImageView dotImg = rootView.findViewById(id);
            if (dotImg == null) {
                break missingId;
            }

            id = R.id.headImgIv;
            ImageView headImgIv = rootView.findViewById(id);
            if (headImgIv == null) {
                break missingId;
            }

            id = R.id.moreOprBtn;
            ImageView moreOprBtn = rootView.findViewById(id);
            if (moreOprBtn == null) {
                break missingId;
            }

            id = R.id.newLessonTitleTv;
            AppCompatTextView newLessonTitleTv = rootView.findViewById(id);
            if (newLessonTitleTv == null) {
                break missingId;
            }

            id = R.id.playCountTv;
            TextView playCountTv = rootView.findViewById(id);
            if (playCountTv == null) {
                break missingId;
            }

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

            id = R.id.teachDetailRegion;
            View teachDetailRegion = rootView.findViewById(id);
            if (teachDetailRegion == null) {
                break missingId;
            }

            id = R.id.teacherNameTv;
            TextView teacherNameTv = rootView.findViewById(id);
            if (teacherNameTv == null) {
                break missingId;
            }

            id = R.id.titleRL;
            RelativeLayout titleRL = rootView.findViewById(id);
            if (titleRL == null) {
                break missingId;
            }

            id = R.id.uploadTimeTv;
            TextView uploadTimeTv = rootView.findViewById(id);
            if (uploadTimeTv == null) {
                break missingId;
            }

            id = R.id.weekSupplyText;
            TextView weekSupplyText = rootView.findViewById(id);
            if (weekSupplyText == null) {
                break missingId;
            }

            // Each local above acts only as a presence check; the Impl receives just the default
            // binding component and the root view.
            return new RecyclerviewItemSameIndustryBindingImpl(DataBindingUtil.getDefaultComponent(), rootView);
        }
        // getResourceName gives the full package:type/entry form, so in the bottomLayout example
        // the message ends in id/bottomLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
