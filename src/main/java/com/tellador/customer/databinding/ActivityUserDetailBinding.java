/*
 * Binds a LinearLayout-rooted screen made of five PersonItemView rows and one LinearLayout,
 * exposing each as a final field. bind checks each ID in a fixed order, throws with the resource
 * name of the first one missing, and only then calls the private constructor; getRoot returns the
 * root view that bind received.
 */
package com.tellador.customer.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellador.customer.R;
import com.ixsatix.bclient.stores.widget.PersonItemView;

public final class ActivityUserDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Field names differ from the IDs: bind stores R.id.birthdayPv here, headPv in headItem,
     * nickPv in nickItem, sexPv in sexItem and uNamePv in userNameItem.
     */
    @NonNull
    public final PersonItemView birthdayItem;

    @NonNull
    public final PersonItemView headItem;

    @NonNull
    public final PersonItemView nickItem;

    @NonNull
    public final PersonItemView sexItem;

    @NonNull
    public final PersonItemView userNameItem;

    /**
     * Filled from R.id.userSexSelectorLL.
     */
    @NonNull
    public final LinearLayout userSexSelectorLayout;

    /**
     * All five PersonItemView parameters share a type, so only argument order ties each row to its
     * field; a reordering in bind's call would compile and misassign rows.
     */
    private ActivityUserDetailBinding(@NonNull LinearLayout rootLayout,
            @NonNull PersonItemView birthdayItem, @NonNull PersonItemView headItem,
            @NonNull PersonItemView nickItem, @NonNull PersonItemView sexItem,
            @NonNull PersonItemView userNameItem, @NonNull LinearLayout userSexSelectorLayout) {
        this.rootLayout = rootLayout;
        this.birthdayItem = birthdayItem;
        this.headItem = headItem;
        this.nickItem = nickItem;
        this.sexItem = sexItem;
        this.userNameItem = userNameItem;
        this.userSexSelectorLayout = userSexSelectorLayout;
    }

    @NonNull
    public static ActivityUserDetailBinding bind(@NonNull final View view) {
        // i follows the current lookup; for example, with every row present but no
        // userSexSelectorLL, i ends at R.id.userSexSelectorLL and the throw names it.
        int i = R.id.birthdayPv;
        final PersonItemView birthdayPv = (PersonItemView) view.findViewById(R.id.birthdayPv);
        if (birthdayPv != null) {
            i = R.id.headPv;
            final PersonItemView headPv = (PersonItemView) view.findViewById(R.id.headPv);
            if (headPv != null) {
                i = R.id.nickPv;
                final PersonItemView nickPv = (PersonItemView) view.findViewById(R.id.nickPv);
                if (nickPv != null) {
                    i = R.id.sexPv;
                    final PersonItemView sexPv = (PersonItemView) view.findViewById(R.id.sexPv);
                    if (sexPv != null) {
                        i = R.id.uNamePv;
                        final PersonItemView uNamePv = (PersonItemView) view.findViewById(R.id.uNamePv);
                        if (uNamePv != null) {
                            i = R.id.userSexSelectorLL;
                            final LinearLayout userSexSelectorLL = (LinearLayout) view.findViewById(R.id.userSexSelectorLL);
                            if (userSexSelectorLL != null) {
                                // The root is cast only after all six children are found, so a
                                // wrong root type surfaces as ClassCastException, not as the
                                // missing-view message.
                                return new ActivityUserDetailBinding((LinearLayout) view, birthdayPv, headPv, nickPv, sexPv, uNamePv, userSexSelectorLL);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }
}
