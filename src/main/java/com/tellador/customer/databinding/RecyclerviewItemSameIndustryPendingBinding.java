/*
 * Gives typed access to 31 named child views of a ConstraintLayout-rooted layout, built on the
 * data binding library's ViewDataBinding. The children include ExoPlayer's PlayerView, two
 * constraint Groups, a ProgressBar and two app widget types. The protected constructor receives
 * every child from the Impl subclass and stores it beside the root, which getRoot returns. The
 * static bind reuses any binding already attached to the view. Otherwise it resolves each required
 * id in turn, then either builds the Impl from the default binding component and the root or
 * throws a NullPointerException naming the first id that did not resolve.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellador.customer.R;
import com.tellador.customer.view.widget.EllipsizeEndTextView;
import com.ixsatix.bclient.stores.widget.ClickEventDispatchView;

public abstract class RecyclerviewItemSameIndustryPendingBinding extends ViewDataBinding {
    /**
     * Root narrowed to ConstraintLayout in the constructor and returned by getRoot; a root of
     * another class throws ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Named with a leading capital to match R.id.IdTextExpandTv, the first id bind checks.
     */
    @NonNull
    public final TextView IdTextExpandTv;

    @NonNull
    public final TextView addFriendActionTv;

    /**
     * Declared as ClickEventDispatchView, so the layout view with R.id.clickCancelUpload must be
     * of that class for bind's typed lookup to succeed.
     */
    @NonNull
    public final ClickEventDispatchView clickCancelUpload;

    @NonNull
    public final TextView commentActionTv;

    @NonNull
    public final TextView commentCountTv;

    /**
     * The field name differs from its resource id, R.id.ex_collectVideoV, so search the layout and
     * any missing-view message by that id name, not by the field name.
     */
    @NonNull
    public final TextView exCollectVideoV;

    @NonNull
    public final ImageView fullScreenIv;

    @NonNull
    public final Space headImgCenter;

    @NonNull
    public final ImageView headImgIv;

    @NonNull
    public final TextView indexTv;

    @NonNull
    public final ImageView infoSourceIv;

    @NonNull
    public final TextView lessonDescTV;

    /**
     * Typed as EllipsizeEndTextView rather than a plain TextView, so replacing this widget in the
     * layout means changing this type, the constructor parameter and the bind lookup together.
     */
    @NonNull
    public final EllipsizeEndTextView lessonNameTv;

    /**
     * A FrameLayout resolved separately from lessonNameTv; both ids must be present for bind to
     * succeed.
     */
    @NonNull
    public final FrameLayout lessonNameTvFL;

    @NonNull
    public final ImageView moreOprBtn;

    @NonNull
    public final ImageView myFocusIv;

    @NonNull
    public final ProgressBar pendingProgress;

    @NonNull
    public final TextView playCountTv;

    /**
     * ExoPlayer's PlayerView, the only library view type from outside the platform and AndroidX
     * here; the R.id.playerView view must be of that class.
     */
    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final TextView praiseActionTv;

    @NonNull
    public final TextView praiseCountTv;

    @NonNull
    public final TextView shareActionTv;

    @NonNull
    public final View teachDetailRegion;

    @NonNull
    public final TextView teacherNameTv;

    @NonNull
    public final View topHorizontalDivider;

    @NonNull
    public final ImageView uploadCancelIv;

    @NonNull
    public final ImageView uploadCloseIv;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references, so
     * this one reference shows or hides the whole set of views it lists in the layout.
     */
    @NonNull
    public final Group uploadPauseGroup;

    @NonNull
    public final AppCompatTextView uploadPauseTextView;

    /**
     * Also a Group, separate from uploadPauseGroup; nothing in this class ties their visibility
     * together.
     */
    @NonNull
    public final Group uploadProgressGroup;

    @NonNull
    public final TextView uploadTimeTv;

    /**
     * Called by the Impl's constructor with the views it mapped (bind reaches it after all 31
     * children have been found). It stores the references without checking them.
     */
    protected RecyclerviewItemSameIndustryPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                       @NonNull TextView IdTextExpandTv, @NonNull TextView addFriendActionTv,
                                                       @NonNull ClickEventDispatchView clickCancelUpload,
                                                       @NonNull TextView commentActionTv, @NonNull TextView commentCountTv,
                                                       @NonNull TextView exCollectVideoV, @NonNull ImageView fullScreenIv,
                                                       @NonNull Space headImgCenter, @NonNull ImageView headImgIv,
                                                       @NonNull TextView indexTv, @NonNull ImageView infoSourceIv,
                                                       @NonNull TextView lessonDescTV, @NonNull EllipsizeEndTextView lessonNameTv,
                                                       @NonNull FrameLayout lessonNameTvFL, @NonNull ImageView moreOprBtn,
                                                       @NonNull ImageView myFocusIv, @NonNull ProgressBar pendingProgress,
                                                       @NonNull TextView playCountTv, @NonNull PlayerView playerView,
                                                       @NonNull TextView praiseActionTv, @NonNull TextView praiseCountTv,
                                                       @NonNull TextView shareActionTv, @NonNull View teachDetailRegion,
                                                       @NonNull TextView teacherNameTv, @NonNull View topHorizontalDivider,
                                                       @NonNull ImageView uploadCancelIv, @NonNull ImageView uploadCloseIv,
                                                       @NonNull Group uploadPauseGroup, @NonNull AppCompatTextView uploadPauseTextView,
                                                       @NonNull Group uploadProgressGroup, @NonNull TextView uploadTimeTv) {
        // ViewDataBinding receives the component, the root and the observable local field count
        // first; all later assignments only store references.
        super(_bindingComponent, _root, _localFieldCount);
        // Unlike the other binding in this package, every child here comes from a constructor
        // argument; only the root is derived, by casting.
        this.rootView = (ConstraintLayout) _root;
        this.IdTextExpandTv = IdTextExpandTv;
        this.addFriendActionTv = addFriendActionTv;
        this.clickCancelUpload = clickCancelUpload;
        this.commentActionTv = commentActionTv;
        this.commentCountTv = commentCountTv;
        this.exCollectVideoV = exCollectVideoV;
        this.fullScreenIv = fullScreenIv;
        this.headImgCenter = headImgCenter;
        this.headImgIv = headImgIv;
        this.indexTv = indexTv;
        this.infoSourceIv = infoSourceIv;
        this.lessonDescTV = lessonDescTV;
        this.lessonNameTv = lessonNameTv;
        this.lessonNameTvFL = lessonNameTvFL;
        this.moreOprBtn = moreOprBtn;
        this.myFocusIv = myFocusIv;
        this.pendingProgress = pendingProgress;
        this.playCountTv = playCountTv;
        this.playerView = playerView;
        this.praiseActionTv = praiseActionTv;
        this.praiseCountTv = praiseCountTv;
        this.shareActionTv = shareActionTv;
        this.teachDetailRegion = teachDetailRegion;
        this.teacherNameTv = teacherNameTv;
        this.topHorizontalDivider = topHorizontalDivider;
        this.uploadCancelIv = uploadCancelIv;
        this.uploadCloseIv = uploadCloseIv;
        this.uploadPauseGroup = uploadPauseGroup;
        this.uploadPauseTextView = uploadPauseTextView;
        this.uploadProgressGroup = uploadProgressGroup;
        this.uploadTimeTv = uploadTimeTv;
    }

    /**
     * Returns the narrowed root, so callers need not cast the View that the superclass declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Entry point for a view already inflated from this layout. It returns the binding attached to
     * the view if there is one. Otherwise it confirms that all 31 ids resolve, in the order below,
     * and builds the Impl, or throws a NullPointerException naming the first id that did not
     * resolve. A view with a matching id but an incompatible class fails its typed assignment with
     * ClassCastException.
     */
    @NonNull
    public static RecyclerviewItemSameIndustryPendingBinding bind(@NonNull View rootView) {
        // A view already bound keeps its binding (the Impl clears the root's tag).
        RecyclerviewItemSameIndustryPendingBinding bound = DataBindingUtil.getBinding(rootView);
        // Returning the attached binding means no second Impl is built over the same views.
        if (bound != null) {
            return bound;
        }
        // Kept outside the block so its last value survives a break and names the failed lookup.
        int id;
        // The block cannot complete normally because it ends in a return, so only a break reaches
        // the throw below.
        missingId: {
            // Order matters. If IdTextExpandTv and addFriendActionTv are present but
            // clickCancelUpload is absent, the break leaves id = R.id.clickCancelUpload and the 28
            // later ids are never looked up.
            id = R.id.IdTextExpandTv;
            TextView IdTextExpandTv = rootView.findViewById(id);
            if (IdTextExpandTv == null) {
                break missingId;
            }

            id = R.id.addFriendActionTv;
            TextView addFriendActionTv = rootView.findViewById(id);
            if (addFriendActionTv == null) {
                break missingId;
            }

            id = R.id.clickCancelUpload;
            ClickEventDispatchView clickCancelUpload = rootView.findViewById(id);
            if (clickCancelUpload == null) {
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

            // The one lookup whose id differs from the field name; if this view is missing, it is
            // reported as ex_collectVideoV.
            id = R.id.ex_collectVideoV;
            TextView exCollectVideoV = rootView.findViewById(id);
            if (exCollectVideoV == null) {
                break missingId;
            }

            id = R.id.fullScreenIv;
            ImageView fullScreenIv = rootView.findViewById(id);
            if (fullScreenIv == null) {
                break missingId;
            }

            id = R.id.headImgCenter;
            Space headImgCenter = rootView.findViewById(id);
            if (headImgCenter == null) {
                break missingId;
            }

            id = R.id.headImgIv;
            ImageView headImgIv = rootView.findViewById(id);
            if (headImgIv == null) {
                break missingId;
            }

            id = R.id.indexTv;
            TextView indexTv = rootView.findViewById(id);
            if (indexTv == null) {
                break missingId;
            }

            id = R.id.infoSourceIv;
            ImageView infoSourceIv = rootView.findViewById(id);
            if (infoSourceIv == null) {
                break missingId;
            }

            id = R.id.lessonDescTV;
            TextView lessonDescTV = rootView.findViewById(id);
            if (lessonDescTV == null) {
                break missingId;
            }

            id = R.id.lessonNameTv;
            // The assignment casts findViewById's generic result to EllipsizeEndTextView, so a
            // plain TextView with this id throws ClassCastException rather than breaking.
            EllipsizeEndTextView lessonNameTv = rootView.findViewById(id);
            if (lessonNameTv == null) {
                break missingId;
            }

            id = R.id.lessonNameTvFL;
            FrameLayout lessonNameTvFL = rootView.findViewById(id);
            if (lessonNameTvFL == null) {
                break missingId;
            }

            id = R.id.moreOprBtn;
            ImageView moreOprBtn = rootView.findViewById(id);
            if (moreOprBtn == null) {
                break missingId;
            }

            id = R.id.myFocusIv;
            ImageView myFocusIv = rootView.findViewById(id);
            if (myFocusIv == null) {
                break missingId;
            }

            id = R.id.pendingProgress;
            ProgressBar pendingProgress = rootView.findViewById(id);
            if (pendingProgress == null) {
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

            id = R.id.shareActionTv;
            TextView shareActionTv = rootView.findViewById(id);
            if (shareActionTv == null) {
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

            id = R.id.topHorizontalDivider;
            View topHorizontalDivider = rootView.findViewById(id);
            if (topHorizontalDivider == null) {
                break missingId;
            }

            id = R.id.uploadCancelIv;
            ImageView uploadCancelIv = rootView.findViewById(id);
            if (uploadCancelIv == null) {
                break missingId;
            }

            id = R.id.uploadCloseIv;
            ImageView uploadCloseIv = rootView.findViewById(id);
            if (uploadCloseIv == null) {
                break missingId;
            }

            id = R.id.uploadPauseGroup;
            // Group is a ConstraintLayout helper but still a View found by id, so it is checked
            // like the visible children.
            Group uploadPauseGroup = rootView.findViewById(id);
            if (uploadPauseGroup == null) {
                break missingId;
            }

            id = R.id.uploadPauseTextView;
            AppCompatTextView uploadPauseTextView = rootView.findViewById(id);
            if (uploadPauseTextView == null) {
                break missingId;
            }

            id = R.id.uploadProgressGroup;
            Group uploadProgressGroup = rootView.findViewById(id);
            if (uploadProgressGroup == null) {
                break missingId;
            }

            id = R.id.uploadTimeTv;
            TextView uploadTimeTv = rootView.findViewById(id);
            if (uploadTimeTv == null) {
                break missingId;
            }

            // The typed locals no longer matter once all are non-null; the Impl gets only the
            // default component from DataBindingUtil and the root.
            return new RecyclerviewItemSameIndustryPendingBindingImpl(DataBindingUtil.getDefaultComponent(), rootView);
        }
        // getResourceName returns the package:type/entry form, so in the clickCancelUpload example
        // the message ends in id/clickCancelUpload.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries this message, so a layout lacking a required child
        // fails when bind is called, not later when the child is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
