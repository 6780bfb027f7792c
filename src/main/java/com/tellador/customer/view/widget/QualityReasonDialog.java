/*
 * Bottom dialog that lists a fixed set of issue strings in a RecyclerView and hands the chosen one
 * to a listener when confirm is pressed. The constructor inflates the shared reason layout, wires
 * cancel and confirm, and places the window at the bottom at full screen width. show rebuilds the
 * list each time with the first entry checked and preselected, then applies the window settings
 * again. selectedIssue is written only through onReasonSelected, which both the adapter and show
 * call, and it is the value the confirm button reports.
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

public class QualityReasonDialog implements DialogRefundReasonAdapter.OnReasonSelectedListener {
    /**
     * Display order of the choices. show puts index 0 first and checks it, so index 0 is also what
     * confirm reports if the user never taps a row.
     */
    public final static String[] ISSUES = {"\u5546\u54c1\u8d28\u91cf\u95ee\u9898/\u5546\u54c1\u4fdd\u8d28\u671f\u5df2\u8fc7",
            "\u9519\u53d1/\u6f0f\u53d1/\u5c11\u53d1/\u53d1\u8d27\u5ef6\u8fdf",
            "\u8bed\u8a00\u9a9a\u6270\uff08\u8fb1\u9a82\u3001\u8bc5\u5492\u3001\u5a01\u80c1\uff09",
            "\u672a\u5c65\u884c\u627f\u8bfa"};

    private Context context;
    private Dialog dialog = null;
    private RecyclerView issueList;
    /**
     * Empty until show runs. Each show resets it to ISSUES[0], and after that it holds the last
     * item the adapter reported.
     */
    private String selectedIssue = "";
    private OnIssueConfirmListener listener;

    public QualityReasonDialog(Context context){
        this.context = context;
        dialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reason, null);
        dialogView.findViewById(R.id.dialog_reason_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.dialog_reason_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does not stack on top of this one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onIssueConfirmed(selectedIssue);
                }
            }
        });
        issueList = dialogView.findViewById(R.id.dialog_reason_rv);
        issueList.setLayoutManager(new LinearLayoutManager(context));
        dialog.setContentView(dialogView);
        // The view has layout params only after setContentView attaches it, so this must follow
        // that call. Width is then forced to the screen width from the dialog's context.
        ViewGroup.LayoutParams params = dialogView.getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);
        dialogView.setLayoutParams(params);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT),0));
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attr = dialogWindow.getAttributes();
            // The window width comes from the application context's screen width, while the
            // content view above uses the dialog's context.
            attr.width = ScreenUtil.getScreenWidth(AppContextHelper.getAppContext());
            attr.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(attr);
            // Animation style used when the window is shown and hidden.
            dialogWindow.setWindowAnimations(R.style.Dialog_Animation);
        }
    }

    public void setListener(OnIssueConfirmListener listener) {
        this.listener =  listener;
    }

    public void show() {
        List<DialogRefundReasonItem> itemList = new ArrayList<>();
        for (int i = 0; i < ISSUES.length; i++) {
            DialogRefundReasonItem item = new DialogRefundReasonItem();
            item.setItem(ISSUES[i]);
            itemList.add(item);
        }
        // ISSUES is a non-empty constant, so index 0 exists. The first row starts checked in the
        // adapter.
        itemList.get(0).setChecked(true);
        DialogRefundReasonAdapter adapter = new DialogRefundReasonAdapter(context, itemList);
        adapter.setOnReasonSelectedListener(this);
        issueList.setAdapter(adapter);
        // Seeds selectedIssue to match the checked first row, so a confirm without a tap does not
        // report a choice left over from an earlier show.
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
        // Called by the adapter when a row is tapped and by show for the default. There is no
        // validation, and the last call wins.
        selectedIssue = item;
    }

    public interface OnIssueConfirmListener {
        void onIssueConfirmed(String issue);
    }
}
