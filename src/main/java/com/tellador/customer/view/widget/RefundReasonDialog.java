/*
 * Bottom dialog that lists a fixed set of refund reason strings and reports the chosen one to a
 * listener on confirm. It uses the same layout, adapter and flow as the issue dialog: the
 * constructor inflates the view and sizes the window, and show rebuilds the list with the first
 * entry checked and selected before showing. Cancel and confirm go through private handlers
 * attached as lambdas, and only confirm calls the listener. selectedReason is written only through
 * onReasonSelected.
 */
package com.tellador.customer.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellador.customer.R;
import com.tellador.customer.helper.AppContextHelper;
import com.tellador.customer.model.entity.table.DialogRefundReasonItem;
import com.tellador.customer.util.ScreenUtil;
import com.tellador.customer.view.adapter.DialogRefundReasonAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefundReasonDialog implements DialogRefundReasonAdapter.OnReasonSelectedListener {
    /**
     * Display order of the choices. Index 0 is checked and reported by default on every show.
     */
    public final static String[] REASONS = {"\u8ba2\u5355\u4fe1\u606f\u62cd\u9519\uff08\u89c4\u683c/\u53c2\u6570\uff09",
            "\u6211\u4e0d\u60f3\u8981\u4e86", "\u5730\u5740/\u7535\u8bdd\u4fe1\u606f\u586b\u5199\u9519\u8bef",
            "\u6ca1\u7528/\u5c11\u7528\u4f18\u60e0", "\u5546\u54c1\u7f3a\u8d27",
            "\u5546\u54c1\u4fdd\u8d28\u671f\u5df2\u8fc7"};

    private Context context;
    private Dialog dialog = null;
    private RecyclerView reasonList;
    /**
     * Empty until show runs. After that it holds REASONS[0] or the last row the adapter reported.
     */
    private String selectedReason = "";
    private OnReasonConfirmListener listener;

    public RefundReasonDialog(Context context){
        this.context = context;
        dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reason, null);
        // Both handlers ignore the clicked view; the lambdas only forward to the private methods.
        dialogView.findViewById(R.id.dialog_reason_cancel).setOnClickListener(v -> onCancelClicked(v));
        dialogView.findViewById(R.id.dialog_reason_confirm).setOnClickListener(v -> onConfirmClicked(v));
        reasonList = dialogView.findViewById(R.id.dialog_reason_rv);
        reasonList.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(dialogView);
        // Layout params exist only once setContentView has attached the view, so this must come
        // after it. Width is forced to the screen width.
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        dialogView.setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),0));
            WindowManager.LayoutParams attr = dialogWindow.getAttributes();
            // The constructor sets window gravity only through the attributes and sizes from the
            // dialog's context. show later also calls setGravity and uses the application context.
            attr.width = ScreenUtil.getScreenWidth(context);
            attr.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(attr);
            dialogWindow.setWindowAnimations(R.style.Dialog_Animation);
        }
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    private void onConfirmClicked(View view) {
        // Dismissing first means the dialog is already closing when the listener runs. Cancel
        // never calls the listener.
        dialog.dismiss();
        if (listener != null) {
            listener.onReasonConfirmed(selectedReason);
        }
    }

    public void setListener(OnReasonConfirmListener listener) {
        this.listener =  listener;
    }

    public void show() {
        List<DialogRefundReasonItem> itemList = new ArrayList<>();
        for (int i = 0; i < REASONS.length; i++) {
            DialogRefundReasonItem item = new DialogRefundReasonItem();
            item.setItem(REASONS[i]);
            itemList.add(item);
        }
        // REASONS is non-empty, so the first row can always be checked.
        itemList.get(0).setChecked(true);
        DialogRefundReasonAdapter adapter = new DialogRefundReasonAdapter(context, itemList);
        adapter.setOnReasonSelectedListener(this);
        reasonList.setAdapter(adapter);
        // Keeps selectedReason in step with the checked row, so confirming right away reports
        // REASONS[0].
        onReasonSelected(itemList.get(0).getItem());
        dialog.show();
        // 显示后重新设置窗口背景、位置与宽度
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),0));
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = dialogWindow.getAttributes();
            attr.width = ScreenUtil.getScreenWidth(AppContextHelper.getAppContext());
            attr.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(attr);
            dialogWindow.setWindowAnimations(R.style.Dialog_Animation);
        }
    }

    @Override
    public void onReasonSelected(String item) {
        // Called from row taps in the adapter and from show. The last call wins, and the string is
        // stored unchecked.
        selectedReason = item;
    }

    public interface OnReasonConfirmListener {
        void onReasonConfirmed(String reason);
    }
}
