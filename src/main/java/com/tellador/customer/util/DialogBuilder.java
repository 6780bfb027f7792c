/*
 * Builds a dialog around an inflated layout in steps that each return the builder. setLayout
 * inflates the view that every later step reads through findView; setters called before it find
 * nothing and do nothing. create wraps that view in an AlertDialog once and keeps it, so show,
 * build and getDialog all reach the same dialog. View setters called after create still change
 * what the dialog shows, and the cancel flags wait in fields until create, then go straight into
 * the dialog.
 */
package com.tellador.customer.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AlertDialog;

import com.tellador.customer.R;

/**
 * A dialog built from a layout: texts and click listeners are set on the layout's views by id,
 * the confirm and cancel buttons are shown on request, then the dialog is created and shown.
 * Callers use several names for the same step; each returns the builder.
 */
public class DialogBuilder {
    private final Context context;
    /**
     * Null until setLayout runs; every view lookup goes through it.
     */
    private View contentView;
    /**
     * Null until create, then kept for the builder's life.
     */
    private Dialog dialog;
    /**
     * Held here until create copies it into the dialog.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setLayout(@LayoutRes int layoutRes) {
        // Inflated with no parent, so layout_ attributes on the layout's root are dropped. Calling
        // this again after create replaces contentView but not the view inside the existing
        // dialog.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        return this;
    }

    public DialogBuilder setContentView(@LayoutRes int layoutRes) {
        return setLayout(layoutRes);
    }

    public DialogBuilder setContentLayout(@LayoutRes int layoutRes) {
        return setLayout(layoutRes);
    }

    public DialogBuilder setLayoutRes(@LayoutRes int layoutRes) {
        return setLayout(layoutRes);
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // After create the flag must reach the dialog directly, because create copies it only
        // once.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
        return this;
    }

    /** A view that the layout does not hold, or one that is no TextView, is left alone. */
    public DialogBuilder setText(@IdRes int viewId, CharSequence text) {
        View view = findView(viewId);
        // instanceof is false for null, so this one test also covers a missing id.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public DialogBuilder setViewText(@IdRes int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public DialogBuilder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        // A missing id is skipped, as in setText.
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public DialogBuilder setClickListener(@IdRes int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public DialogBuilder setOnClick(@IdRes int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public DialogBuilder setViewClickListener(@IdRes int viewId, View.OnClickListener listener) {
        return setOnClickListener(viewId, listener);
    }

    public DialogBuilder showConfirmButton() {
        // Shows the view with id dialog_base_confirm only if the layout has one. It sets no
        // listener; that is done separately through setOnClickListener with the same id.
        return showView(R.id.dialog_base_confirm);
    }

    public DialogBuilder showConfirm() {
        return showConfirmButton();
    }

    public DialogBuilder selectConfirmButton() {
        return showConfirmButton();
    }

    public DialogBuilder applyConfirmStyle() {
        return showConfirmButton();
    }

    public DialogBuilder setConfirmStyle() {
        return showConfirmButton();
    }

    /**
     * Same as showConfirmButton; its partner endButtons shows the cancel button.
     */
    public DialogBuilder beginButtons() {
        return showConfirmButton();
    }

    public DialogBuilder showCancelButton() {
        return showView(R.id.dialog_base_cancel);
    }

    public DialogBuilder showCancel() {
        return showCancelButton();
    }

    public DialogBuilder selectCancelButton() {
        return showCancelButton();
    }

    public DialogBuilder applyCancelStyle() {
        return showCancelButton();
    }

    public DialogBuilder setCancelStyle() {
        return showCancelButton();
    }

    public DialogBuilder endButtons() {
        return showCancelButton();
    }

    /** Creates the dialog around the layout; setters called later still reach its views. */
    public DialogBuilder create() {
        // Only the first call builds. Later calls keep the same dialog, so create, build, show and
        // getDialog can be mixed in any order.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).setView(contentView).create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return this;
    }

    public DialogBuilder build() {
        return create();
    }

    public DialogBuilder show() {
        // Calling create first means show works without an explicit create.
        create();
        dialog.show();
        return this;
    }

    public void dismiss() {
        // Does nothing before create, or when the dialog is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        // Creates the dialog if needed, so the result is never null.
        return create().dialog;
    }

    private DialogBuilder showView(@IdRes int viewId) {
        View view = findView(viewId);
        if (view != null) {
            // This only ever sets VISIBLE; nothing in the builder hides a view again.
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    private View findView(@IdRes int viewId) {
        // Null when no layout was set or the id is not in it.
        return contentView == null ? null : contentView.findViewById(viewId);
    }
}
