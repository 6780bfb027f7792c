/*
 * Dismisses the DialogBuilder it was given when its view is clicked. ConfirmProductActivity
 * attaches it to the confirm button of the dialog shown when the cart holds no items.
 */
package com.tellador.customer.view.activity;

import android.view.View;

import com.tellador.customer.util.DialogBuilder;

class CartDialogConfirmListener implements View.OnClickListener {
    final ConfirmProductActivity activity;
    final DialogBuilder dialog;
    CartDialogConfirmListener(ConfirmProductActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
