package shape.drawable.builder;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixsatix.bclient.stores.enhance.AppContextHolder;

/**
 * Builds the plain backgrounds the screens draw in code: a rectangle or oval with a fill (a colour,
 * a colour resource or a top-to-bottom gradient), a stroke, rounded corners (all or the top ones),
 * an enabled/disabled pair of fills, or a soft shadow behind the shape; then sets it as a view's
 * background (into/applyTo) or hands it out (build). Radii given as floats are in dp, sizes given
 * as ints are in pixels.
 */
public class ShapeBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private Integer fillColor;
    private int[] gradientColors;
    private Integer enabledColor;
    private Integer disabledColor;
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;
    private float radius;
    private float topLeftRadius;
    private float topRightRadius;
    private Drawable drawable;
    private final boolean withShadow;
    private int shadowColor = Color.TRANSPARENT;
    private int shadowRadius;
    private int offsetX;
    private int offsetY;

    private ShapeBuilder(boolean withShadow) {
        this.withShadow = withShadow;
    }

    public static ShapeBuilder create() {
        return new ShapeBuilder(false);
    }

    public static ShapeBuilder shape() {
        return new ShapeBuilder(false);
    }

    public static ShapeBuilder newBuilder() {
        return new ShapeBuilder(false);
    }

    /** A shape with a shadow around it. */
    public static ShapeBuilder shadow() {
        return new ShapeBuilder(true);
    }

    private static Resources res() {
        return AppContextHolder.getContext().getResources();
    }

    private static float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, res().getDisplayMetrics());
    }

    private static int colorRes(int id) {
        return ContextCompat.getColor(AppContextHolder.getContext(), id);
    }

    /** GradientDrawable's shape: 0 rectangle, 1 oval, 2 line, 3 ring. */
    public ShapeBuilder shape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeBuilder setShape(int shape) {
        return shape(shape);
    }

    public ShapeBuilder solid(String color) {
        fillColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder setBgColor(String color) {
        return solid(color);
    }

    public ShapeBuilder solidColorRes(int colorRes) {
        fillColor = colorRes(colorRes);
        return this;
    }

    public ShapeBuilder setSolidColorRes(int colorRes) {
        return solidColorRes(colorRes);
    }

    public ShapeBuilder fillColorRes(int colorRes) {
        return solidColorRes(colorRes);
    }

    public ShapeBuilder solidColor(int colorRes) {
        return solidColorRes(colorRes);
    }

    public ShapeBuilder setGradientColors(String startColor, String endColor) {
        gradientColors = new int[]{Color.parseColor(startColor), Color.parseColor(endColor)};
        return this;
    }

    public ShapeBuilder setEnabledColor(String color) {
        enabledColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder setDisabledColor(String color) {
        disabledColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** The stroke's colour, written as "#RRGGBB" or "#AARRGGBB". */
    public ShapeBuilder strokeColor(String color) {
        strokeColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder strokeWidth(int px) {
        strokeWidth = px;
        return this;
    }

    public ShapeBuilder stroke(int px) {
        return strokeWidth(px);
    }

    public ShapeBuilder radius(float dp) {
        radius = dp(dp);
        return this;
    }

    public ShapeBuilder cornerRadius(float dp) {
        return radius(dp);
    }

    public ShapeBuilder setCornerRadius(float dp) {
        return radius(dp);
    }

    public ShapeBuilder setShapeRadius(int px) {
        radius = px;
        return this;
    }

    public ShapeBuilder topLeftRadius(float dp) {
        topLeftRadius = dp(dp);
        return this;
    }

    public ShapeBuilder topRightRadius(float dp) {
        topRightRadius = dp(dp);
        return this;
    }

    public ShapeBuilder setTopLeftRadius(float dp) {
        return topLeftRadius(dp);
    }

    public ShapeBuilder setTopRightRadius(float dp) {
        return topRightRadius(dp);
    }

    public ShapeBuilder setShadowColor(String color) {
        shadowColor = Color.parseColor(color);
        return this;
    }

    public ShapeBuilder setShadowRadius(int px) {
        shadowRadius = px;
        return this;
    }

    public ShapeBuilder setOffsetX(int px) {
        offsetX = px;
        return this;
    }

    public ShapeBuilder setOffsetY(int px) {
        offsetY = px;
        return this;
    }

    /** A ready drawable to set as the background instead of a built shape. */
    public ShapeBuilder drawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    private GradientDrawable shapeOf(Integer color) {
        GradientDrawable d = gradientColors != null
                ? new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors)
                : new GradientDrawable();
        d.setShape(shape);
        if (gradientColors == null && color != null) d.setColor(color);
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColor);
        if (topLeftRadius > 0 || topRightRadius > 0) {
            d.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, 0, 0, 0, 0});
        } else if (radius > 0) {
            d.setCornerRadius(radius);
        }
        return d;
    }

    public Drawable build() {
        if (drawable != null) return drawable;
        if (enabledColor != null || disabledColor != null) {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{-android.R.attr.state_enabled}, shapeOf(disabledColor));
            states.addState(new int[]{}, shapeOf(enabledColor));
            return states;
        }
        GradientDrawable body = shapeOf(fillColor);
        if (!withShadow) return body;
        GradientDrawable shadow = shapeOf(shadowColor);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{shadow, body});
        layers.setLayerInset(0, shadowRadius / 2 + offsetX, shadowRadius / 2 + offsetY,
                shadowRadius / 2 - offsetX, shadowRadius / 2 - offsetY);
        layers.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        return layers;
    }

    public void into(View view) {
        if (view != null) view.setBackground(build());
    }

    public void applyTo(View view) {
        into(view);
    }
}
