// Stand-in for the RongCloud IM SDK (cn.rongcloud.sdk im_lib/im_kit, not served by any registry here):
// only what this app calls. No IM server can be reached, so messages stay in a local in-memory store.
package io.rong.imkit.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class OptionsPopupDialog {
    public interface OnOptionsItemClickedListener {
        void onOptionsItemClicked(int which);
    }

    private final AlertDialog.Builder builder;
    private final String[] options;
    private OnOptionsItemClickedListener listener;
    private DialogInterface.OnDismissListener dismissListener;

    private OptionsPopupDialog(Context context, String[] options) {
        this.builder = new AlertDialog.Builder(context);
        this.options = options;
    }

    public static OptionsPopupDialog newInstance(Context context, String[] options) { return new OptionsPopupDialog(context, options); }

    public OptionsPopupDialog setOptionsPopupDialogListener(OnOptionsItemClickedListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) { dismissListener = listener; }

    public void show() {
        builder.setItems(options, (d, which) -> { if (listener != null) listener.onOptionsItemClicked(which); })
                .setOnDismissListener(dismissListener)
                .show();
    }
}
