package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

/**
 * Binding for a settings layout with a LinearLayout root, one TextView and six PersonItemView
 * rows.
 */
public final class ActivityUserSettinsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final PersonItemView aboutUsItem;

    @NonNull
    public final PersonItemView accountSafeItem;

    @NonNull
    public final PersonItemView checkUpdateItem;

    @NonNull
    public final PersonItemView clearCacheItem;

    @NonNull
    public final TextView exitAccountText;

    @NonNull
    public final PersonItemView feedbackItem;

    @NonNull
    public final PersonItemView gotoMarketItem;

    /**
     * rootContainer is the same object as the root, since bind passes the one cast view for both.
     */
    @NonNull
    public final LinearLayout rootContainer;

    private ActivityUserSettinsBinding(@NonNull LinearLayout rootLayout,
            @NonNull PersonItemView aboutUsItem, @NonNull PersonItemView accountSafeItem,
            @NonNull PersonItemView checkUpdateItem, @NonNull PersonItemView clearCacheItem,
            @NonNull TextView exitAccountText, @NonNull PersonItemView feedbackItem,
            @NonNull PersonItemView gotoMarketItem, @NonNull LinearLayout rootContainer) {
        this.rootLayout = rootLayout;
        this.aboutUsItem = aboutUsItem;
        this.accountSafeItem = accountSafeItem;
        this.checkUpdateItem = checkUpdateItem;
        this.clearCacheItem = clearCacheItem;
        this.exitAccountText = exitAccountText;
        this.feedbackItem = feedbackItem;
        this.gotoMarketItem = gotoMarketItem;
        this.rootContainer = rootContainer;
    }

    @NonNull
    public static ActivityUserSettinsBinding bind(@NonNull final View view) {
        // Only seven child lookups run; rootContainer needs no lookup because it is the root view
        // itself.
        int i = R.id.aboutUsPv;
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
                                if (gotoMarketPv != null) {
                                    // The cast is done once and the result reused for both
                                    // rootLayout and rootContainer; a root that is not a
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
        // Reached only when a child lookup returned null; the message names the ID of the first
        // one missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
