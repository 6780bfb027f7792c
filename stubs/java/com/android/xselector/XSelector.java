/*
 * Stand-in for XSelector (com.android.xselector, not served here): the shape builder that paints a
 * view's background, with the members the app calls (the code calls it under R8's short names
 * b.b.a.a.g().d().s().t().l(), mended to these).
 */
package com.android.xselector;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class XSelector {
    private XSelector() {
    }

    public static ShapeSelector shapeSelector() {
        return new ShapeSelector();
    }

    /** A rectangle filled with one colour, its corners rounded by radii in dp. */
    public static final class ShapeSelector {
        private int bgColorRes;
        private float tlRadius;
        private float trRadius;

        public ShapeSelector defaultBgColor(int colorRes) {
            bgColorRes = colorRes;
            return this;
        }

        public ShapeSelector tlRadius(float dp) {
            tlRadius = dp;
            return this;
        }

        public ShapeSelector trRadius(float dp) {
            trRadius = dp;
            return this;
        }

        public void into(View view) {
            float density = view.getResources().getDisplayMetrics().density;
            float tl = tlRadius * density;
            float tr = trRadius * density;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            if (bgColorRes != 0) {
                shape.setColor(ContextCompat.getColor(view.getContext(), bgColorRes));
            }
            shape.setCornerRadii(new float[]{tl, tl, tr, tr, 0, 0, 0, 0});
            view.setBackground(shape);
        }
    }
}
