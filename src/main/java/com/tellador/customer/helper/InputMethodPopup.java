/*
 * Measures the soft keyboard's height with an invisible popup and reports it to a
 * KeyboardHeightListener. The popup is zero pixels wide, as tall as its parent and resizes for the
 * input method, so each layout pass of its content yields a visible frame whose bottom sits on top
 * of the keyboard. computeKeyboardHeight subtracts that bottom from the display height and passes
 * the result, with the current orientation, to the listener. show needs the activity's content
 * view attached, and release drops the listener before dismissing.
 */
package com.tellador.customer.helper;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.ui.res.LayoutIds;

/**
 * Zero-width, full-height popup that measures the soft keyboard height
 * and reports it to a {@link KeyboardHeightListener}.
 */
public class InputMethodPopup extends PopupWindow {

    private Activity activity;
    private KeyboardHeightListener listener;
    private View parentView;
    private View contentView;
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    public InputMethodPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.contentView = inflater.inflate(LayoutIds.popupwindow, null, false);
        setContentView(contentView);

        // ADJUST_RESIZE shrinks the popup's window when the keyboard opens, which is what moves
        // the visible frame's bottom edge that computeKeyboardHeight reads.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // Runs on every layout of the popup content, including each keyboard open and close, so
        // the listener can be called several times with the same height.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    computeKeyboardHeight();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void computeKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int orientation = getOrientation();
        // For example, a display height of 2340 and a frame bottom of 1500 give 840. A hidden
        // keyboard gives 0, which is reported without touching the stored per-orientation heights.
        int keyboardHeight = screenSize.y - rect.bottom;
        if (keyboardHeight == 0) {
            notifyKeyboardHeight(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.portraitKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, orientation);
        } else {
            this.landscapeKeyboardHeight = keyboardHeight;
            notifyKeyboardHeight(keyboardHeight, orientation);
        }
    }

    private void notifyKeyboardHeight(int keyboardHeight, int orientation) {

        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, orientation);
        }
    }

    /**
     * Clearing the listener first means layout passes caused by the dismissal are not reported.
     */
    public void release() {
        listener = null;
        dismiss();
    }

    public void setKeyboardHeightListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (!isShowing()) {
            // Before the content view is attached to a window it has no token, and the call is
            // skipped rather than retried, so callers must call show again later.
            if (parentView.getWindowToken() != null) {
                this.setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
            }
        }
    }
}
