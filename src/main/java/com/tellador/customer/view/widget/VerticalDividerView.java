/*
 * Plain view that paints a fixed ARGB color as its background only when its XML attributes or
 * style supplied none. The one- and two-argument constructors chain to the three-argument one, so
 * the fallback applies however the view is created.
 */
package com.tellador.customer.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class VerticalDividerView extends View {
    public VerticalDividerView(Context context) {
        this(context, null);
    }

    public VerticalDividerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDividerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context, attrs);
    }

    private void initBackground(Context context, @Nullable AttributeSet attrs) {
        // Runs after super has applied attributes, so a background from XML or style takes
        // priority over the fallback.
        if(getBackground() == null) {
            int color = Color.parseColor("#fff6f6f8");
            setBackground(new ColorDrawable(color));
        }
    }
}
