/*
 * Button that tells one listener when it becomes visible or stops being visible.
 * onVisibilityChanged also fires when an ancestor's visibility changes, and both GONE and
 * INVISIBLE count as hidden.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private VisibilityListener listener;

    public SuperButton(@NonNull Context context) {
        // Chains to the two-argument constructor. Only the three-argument constructor calls
        // initAttributes.
        this(context, null);
    }

    public SuperButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The listener is not told which view changed, and repeated changes to the same state are
        // not filtered out.
        if(visibility != View.VISIBLE) {
            if(listener != null) {
                listener.onHidden();
            }
        }else {
            if(listener != null) {
                listener.onShown();
            }
        }
    }

    public void setVisibleChangeListener(VisibilityListener listener) {
        // Only one listener is kept: a later call replaces it, and null stops the callbacks.
        this.listener = listener;
    }

    public interface VisibilityListener {
        void onShown();
        void onHidden();
    }


}
