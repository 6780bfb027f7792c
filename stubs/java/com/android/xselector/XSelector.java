/*
 * Stand-in for XSelector (com.android.xselector, not served here): the shape builder that paints a
 * view's background, and the colour and drawable selectors, with the members the app calls.
 */
package com.android.xselector;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class XSelector {
    private XSelector() {
    }

    public static ShapeSelector shapeSelector() {
        return new ShapeSelector();
    }

    public static ColorSelector colorSelector() {
        return new ColorSelector();
    }

    public static DrawableSelector drawableSelector() {
        return new DrawableSelector();
    }

    /** Text colours (resources) by state: pressed, selected, else the default. */
    public static final class ColorSelector {
        private int defaultColor;
        private int pressedColor;
        private int selectedColor;

        public ColorSelector defaultColor(int colorRes) {
            defaultColor = colorRes;
            return this;
        }

        public ColorSelector pressedColor(int colorRes) {
            pressedColor = colorRes;
            return this;
        }

        public ColorSelector selectedColor(int colorRes) {
            selectedColor = colorRes;
            return this;
        }

        public void into(TextView view) {
            int def = ContextCompat.getColor(view.getContext(), defaultColor);
            int pressed = pressedColor != 0 ? ContextCompat.getColor(view.getContext(), pressedColor) : def;
            int selected = selectedColor != 0 ? ContextCompat.getColor(view.getContext(), selectedColor) : def;
            view.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                    new int[]{pressed, selected, def}));
        }
    }

    /** Backgrounds by state: pressed, selected, else the default. */
    public static final class DrawableSelector {
        private Drawable defaultDrawable;
        private Drawable pressedDrawable;
        private Drawable selectedDrawable;

        public DrawableSelector defaultDrawable(Drawable d) {
            defaultDrawable = d;
            return this;
        }

        public DrawableSelector pressedDrawable(Drawable d) {
            pressedDrawable = d;
            return this;
        }

        public DrawableSelector selectedDrawable(Drawable d) {
            selectedDrawable = d;
            return this;
        }

        public void into(View view) {
            StateListDrawable states = new StateListDrawable();
            if (pressedDrawable != null) states.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            if (selectedDrawable != null) states.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            if (defaultDrawable != null) states.addState(new int[]{}, defaultDrawable);
            view.setBackground(states);
        }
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
        private String strokeColor;
        private int pressedBgColorRes;
        private int selectedBgColorRes;

        /** A 1 dp outline in a "#aarrggbb" colour. */
        public ShapeSelector defaultStrokeColor(String color) {
            strokeColor = color;
            return this;
        }

        public ShapeSelector pressedBgColor(int colorRes) {
            pressedBgColorRes = colorRes;
            return this;
        }

        public ShapeSelector selectedBgColor(int colorRes) {
            selectedBgColorRes = colorRes;
            return this;
        }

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
            float[] radii = {tl, tl, tr, tr, bottom, bottom, bottom, bottom};
            shape.setCornerRadii(radii);
            if (strokeColor != null) {
                shape.setStroke(Math.round(density), Color.parseColor(strokeColor));
            }
            if (pressedBgColorRes == 0 && selectedBgColorRes == 0) {
                view.setBackground(shape);
                return;
            }
            StateListDrawable states = new StateListDrawable();
            int[][] stateSets = {{android.R.attr.state_pressed}, {android.R.attr.state_selected}};
            int[] colorRes = {pressedBgColorRes, selectedBgColorRes};
            for (int i = 0; i < 2; i++) {
                if (colorRes[i] == 0) continue;
                GradientDrawable stateShape = new GradientDrawable();
                stateShape.setShape(this.shape);
                stateShape.setCornerRadii(radii);
                stateShape.setColor(ContextCompat.getColor(view.getContext(), colorRes[i]));
                states.addState(stateSets[i], stateShape);
            }
            states.addState(new int[]{}, shape);
            view.setBackground(states);
        }
    }
}
