/*
 * Re-exports from R the attribute arrays of several custom widgets, together with the indexes into
 * them. Each int[] is what obtainStyledAttributes takes. Each int named Widget_attr is that
 * attribute's position within its widget's array, and it is what the TypedArray getters take. An
 * index only has meaning together with the array of its own widget. The resource compiler chooses
 * the order of each array, so indexes must come from R and not be counted by hand.
 */
package app.ui.res;

/** The styleables of the app's widgets, as the resource compiler gave them in R. */
public final class StyleableAttrs {
    /**
     * Besides the app's own attributes, PersonItemView's array carries the framework attribute
     * android:hint. Its index below keeps the android_ prefix that R gives it.
     */
    public static final int[] PersonItemView = R.styleable.PersonItemView;
    public static final int PersonItemView_text = R.styleable.PersonItemView_text;
    public static final int PersonItemView_subText = R.styleable.PersonItemView_subText;
    public static final int PersonItemView_mainTextColor = R.styleable.PersonItemView_mainTextColor;
    public static final int PersonItemView_subTextColor = R.styleable.PersonItemView_subTextColor;
    public static final int PersonItemView_icon = R.styleable.PersonItemView_icon;
    public static final int PersonItemView_subIcon = R.styleable.PersonItemView_subIcon;
    public static final int PersonItemView_showArrow = R.styleable.PersonItemView_showArrow;
    public static final int PersonItemView_showEdit = R.styleable.PersonItemView_showEdit;
    public static final int PersonItemView_android_hint = R.styleable.PersonItemView_android_hint;
    public static final int PersonItemView_showBottomLine = R.styleable.PersonItemView_showBottomLine;
    public static final int PersonItemView_subHintText = R.styleable.PersonItemView_subHintText;
    public static final int PersonItemView_subHintColor = R.styleable.PersonItemView_subHintColor;
    public static final int PersonItemView_mainHintText = R.styleable.PersonItemView_mainHintText;
    public static final int PersonItemView_mainHintColor = R.styleable.PersonItemView_mainHintColor;
    public static final int PersonItemView_bottomLineColor = R.styleable.PersonItemView_bottomLineColor;
    public static final int PersonItemView_dividerMargin = R.styleable.PersonItemView_dividerMargin;
    public static final int PersonItemView_mainTextSize = R.styleable.PersonItemView_mainTextSize;
    public static final int PersonItemView_subTextSize = R.styleable.PersonItemView_subTextSize;
    public static final int PersonItemView_rightArrowDrawableRes = R.styleable.PersonItemView_rightArrowDrawableRes;
    public static final int[] RoundTextView = R.styleable.RoundTextView;
    public static final int RoundTextView_roundRadius = R.styleable.RoundTextView_roundRadius;
    public static final int RoundTextView_solidColor = R.styleable.RoundTextView_solidColor;
    public static final int RoundTextView_strokeColor = R.styleable.RoundTextView_strokeColor;
    public static final int[] MarginTopSpace = R.styleable.MarginTopSpace;
    /**
     * targetClickViewId is declared in both MarginTopSpace and ClickEventDispatchView. Each widget
     * has its own index for it, and the two may differ, so use the index that belongs to the array
     * being read.
     */
    public static final int MarginTopSpace_targetClickViewId = R.styleable.MarginTopSpace_targetClickViewId;
    public static final int MarginTopSpace_aliViewId = R.styleable.MarginTopSpace_aliViewId;
    public static final int MarginTopSpace_extHeight = R.styleable.MarginTopSpace_extHeight;
    public static final int[] ClickEventDispatchView = R.styleable.ClickEventDispatchView;
    public static final int ClickEventDispatchView_targetClickViewId = R.styleable.ClickEventDispatchView_targetClickViewId;
    public static final int[] FixFrameLayout = R.styleable.FixFrameLayout;
    public static final int FixFrameLayout_keepViewId = R.styleable.FixFrameLayout_keepViewId;
    /**
     * These last three widgets have only their arrays here, with no attribute indexes.
     */
    public static final int[] IconTextLinearlayout = R.styleable.IconTextLinearlayout;
    public static final int[] SpannableTextView = R.styleable.SpannableTextView;
    public static final int[] EllipsizeEndTextView = R.styleable.EllipsizeEndTextView;
}
