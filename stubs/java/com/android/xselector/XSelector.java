/*
 * Stand-in for XSelector (com.android.xselector, not served here): the shape builder that paints a
 * view's background, with the members the app calls (the code calls it under R8's short names
 * b.b.a.a.g().d().s().t().l(), and under the name ShapeBuilder in the com.tellador.customer.dialog
 * copies of the dialogs, mended to these).
 */
package com.android.xselector;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class XSelector {
    private XSelector() {
    }

    public static ShapeSelector shapeSelector() {
        return new ShapeSelector();
    }

    /**
     * A shape (a rectangle unless setShape says otherwise) filled with one colour, a resource or
     * a "#aarrggbb" string, its corners rounded by radii in dp: all four by radius, or the top ones.
     */
    public static final class ShapeSelector {
        private int bgColorRes;
        private String bgColor;
        private int shape = GradientDrawable.RECTANGLE;
        private float radius;
        private float tlRadius;
        private float trRadius;

        public ShapeSelector defaultBgColor(int colorRes) {
            bgColorRes = colorRes;
            return this;
        }

        public ShapeSelector defaultBgColor(String color) {
            bgColor = color;
            return this;
        }

        public ShapeSelector setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShapeSelector radius(float dp) {
            radius = dp;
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
            float tl = (tlRadius > 0 ? tlRadius : radius) * density;
            float tr = (trRadius > 0 ? trRadius : radius) * density;
            float bottom = radius * density;
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(this.shape);
            if (bgColor != null) {
                shape.setColor(Color.parseColor(bgColor));
            } else if (bgColorRes != 0) {
                shape.setColor(ContextCompat.getColor(view.getContext(), bgColorRes));
            }
            shape.setCornerRadii(new float[]{tl, tl, tr, tr, bottom, bottom, bottom, bottom});
            view.setBackground(shape);
        }
    }
}
