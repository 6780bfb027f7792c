/*
 * Binds a LinearLayout-rooted screen of six PersonItemView rows and one TextView, resolving each
 * by ID in bind and exposing them as final fields. bind stops at the first absent ID and throws
 * with its resource name. On success it passes the root twice: as rootLayout, which getRoot
 * returns, and as the public rootView field.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityUserSettinsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Here each field name matches its ID one for one, e.g. aboutUsPv is filled from
     * R.id.aboutUsPv.
     */
    @NonNull
    public final PersonItemView aboutUsPv;

    @NonNull
    public final PersonItemView accountSafePv;

    @NonNull
    public final PersonItemView checkUpdatePv;

    @NonNull
    public final PersonItemView clearCachePv;

    /**
     * The only TextView among the children; its cast throws ClassCastException if the layout
     * declares a view of another type under R.id.exitAccountTv.
     */
    @NonNull
    public final TextView exitAccountTv;

    @NonNull
    public final PersonItemView feedbackPv;

    @NonNull
    public final PersonItemView gotoMarketPv;

    /**
     * rootView is the same object as the root, since bind passes the one cast view for both.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Six PersonItemView parameters sit side by side, so the argument order in bind's call is what
     * ties each view to its field; rootLayout comes first and rootView last.
     */
    private ActivityUserSettinsBinding(@NonNull LinearLayout rootLayout,
            @NonNull PersonItemView aboutUsPv, @NonNull PersonItemView accountSafePv,
            @NonNull PersonItemView checkUpdatePv, @NonNull PersonItemView clearCachePv,
            @NonNull TextView exitAccountTv, @NonNull PersonItemView feedbackPv,
            @NonNull PersonItemView gotoMarketPv, @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.aboutUsPv = aboutUsPv;
        this.accountSafePv = accountSafePv;
        this.checkUpdatePv = checkUpdatePv;
        this.clearCachePv = clearCachePv;
        this.exitAccountTv = exitAccountTv;
        this.feedbackPv = feedbackPv;
        this.gotoMarketPv = gotoMarketPv;
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityUserSettinsBinding bind(@NonNull final View view) {
        // Only seven child lookups run; rootView needs no lookup because it is the root view
        // itself.
        int i = R.id.aboutUsPv;
        // i already holds R.id.aboutUsPv, so a null here throws naming that ID; each later step
        // updates i before its own lookup.
        final PersonItemView aboutUsPv = (PersonItemView) view.findViewById(R.id.aboutUsPv);
        if (aboutUsPv != null) {
            i = R.id.accountSafePv;
            final PersonItemView accountSafePv = (PersonItemView) view.findViewById(R.id.accountSafePv);
            if (accountSafePv != null) {
                i = R.id.checkUpdatePv;
                final PersonItemView checkUpdatePv = (PersonItemView) view.findViewById(R.id.checkUpdatePv);
                if (checkUpdatePv != null) {
                    i = R.id.clearCachePv;
                    final PersonItemView clearCachePv = (PersonItemView) view.findViewById(R.id.clearCachePv);
                    if (clearCachePv != null) {
                        i = R.id.exitAccountTv;
                        final TextView exitAccountTv = (TextView) view.findViewById(R.id.exitAccountTv);
                        if (exitAccountTv != null) {
                            i = R.id.feedbackPv;
                            final PersonItemView feedbackPv = (PersonItemView) view.findViewById(R.id.feedbackPv);
                            if (feedbackPv != null) {
                                i = R.id.gotoMarketPv;
                                final PersonItemView gotoMarketPv = (PersonItemView) view.findViewById(R.id.gotoMarketPv);
                                // If only gotoMarketPv is missing, the six earlier checks pass, i
                                // was just set to R.id.gotoMarketPv, and the throw names it.
                                if (gotoMarketPv != null) {
                                    // The cast is done once and the result reused for both
                                    // rootLayout and rootView; a root that is not a
                                    // LinearLayout throws ClassCastException.
                                    final LinearLayout linearLayout = (LinearLayout) view;
                                    return new ActivityUserSettinsBinding(linearLayout, aboutUsPv, accountSafePv, checkUpdatePv, clearCachePv, exitAccountTv, feedbackPv, gotoMarketPv, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the seven checks fails; the message joins the fixed prefix with
        // getResourceName(i), which itself throws Resources.NotFoundException if i is unknown to
        // the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
