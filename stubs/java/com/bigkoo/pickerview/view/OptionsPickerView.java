package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Stand-in for Android-PickerView's two-level OptionsPickerView (not served): show() lists the
 * first-level options in a dialog, then the chosen one's second-level options; the second choice
 * goes to the listener with both indexes.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options1;
    private List<List<T>> options2;
    private int selected1;
    private int selected2;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        this.options1 = options1;
        this.options2 = options2;
    }

    public void setSelectOptions(int option1, int option2) {
        selected1 = option1;
        selected2 = option2;
    }

    /**
     * withAnim is ignored, and the choice is made in plain list dialogs, one per level, rather
     * than in the library's wheel pop-up confirmed with a button.
     */
    public void show(boolean withAnim) {
        if (options1 == null || options1.isEmpty()) return;
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels(options1), selected1, (dialog, first) -> {
                    dialog.dismiss();
                    selected1 = first;
                    List<T> second = options2 != null && first < options2.size() ? options2.get(first) : null;
                    if (second == null || second.isEmpty()) {
                        listener.onOptionsSelect(first, 0, 0, null);
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setSingleChoiceItems(labels(second), first == selected1 ? selected2 : -1, (d2, which) -> {
                                d2.dismiss();
                                selected2 = which;
                                listener.onOptionsSelect(first, which, 0, null);
                            })
                            .show();
                })
                .show();
    }

    private CharSequence[] labels(List<T> items) {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return labels;
    }
}
