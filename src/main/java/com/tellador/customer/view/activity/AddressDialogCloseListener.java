/*
 * Dismisses the DialogBuilder it was given when its view is clicked. ConfirmProductActivity
 * attaches it to the close button of the dialog shown when no delivery address is confirmed.
 */
package com.tellador.customer.view.activity;

import android.view.View;

import com.tellador.customer.util.DialogBuilder;

class AddressDialogCloseListener implements View.OnClickListener {
    final ConfirmProductActivity activity;
    final DialogBuilder dialog;
    AddressDialogCloseListener(ConfirmProductActivity activity, DialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
