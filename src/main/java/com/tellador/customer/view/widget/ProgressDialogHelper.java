/*
 * Wraps a DialogBuilder that shows a progress layout on a transparent window and exposes only show
 * and dismiss to callers.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.tellador.customer.R;
import com.tellador.customer.util.DialogBuilder;
import com.ixsatix.bclient.stores.widget.DensityUtil;

public class ProgressDialogHelper {
    private DialogBuilder dialog;

    public ProgressDialogHelper(Context context) {
        dialog = new DialogBuilder(context);
        dialog.setContentView(R.layout.include_progress_dialog_layout);
        // Clears the default window background so only the inflated layout is drawn.
        dialog.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(DensityUtil.getColor(R.color.transparent)));
        // Outside touches do not dismiss it; back does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
