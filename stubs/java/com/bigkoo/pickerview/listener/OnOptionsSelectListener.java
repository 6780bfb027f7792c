package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView's selection listener (not served): the chosen index at each level. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
