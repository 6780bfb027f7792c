// Stand-in for the RongCloud IM kit's BottomMenuDialog (cn.rongcloud.sdk im_kit, not served): the
// bottom menu of the forward action, with its three choices: one by one, merged, cancel.
package io.rong.imkit.feature.forward;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomMenuDialog extends DialogFragment {
    private View.OnClickListener confirmListener;
    private View.OnClickListener middleListener;
    private View.OnClickListener cancelListener;

    public void setConfirmListener(View.OnClickListener listener) { confirmListener = listener; }
    public void setMiddleListener(View.OnClickListener listener) { middleListener = listener; }
    public void setCancelListener(View.OnClickListener listener) { cancelListener = listener; }

    public void show(FragmentManager manager) {
        show(manager, "BottomMenuDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        LinearLayout menu = new LinearLayout(inflater.getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.addView(item(menu, "逐条转发", confirmListener));
        menu.addView(item(menu, "合并转发", middleListener));
        menu.addView(item(menu, "取消", cancelListener));
        return menu;
    }

    private TextView item(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        int pad = (int) (16 * menu.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v); else dismiss();
        });
        return item;
    }
}
