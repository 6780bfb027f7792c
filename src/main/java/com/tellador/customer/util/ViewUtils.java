/*
 * Stateless static helpers for Android views and activities: finding views by id and handing them
 * to callbacks, sizing and placing compound drawables, setting margins and widths, building
 * RecyclerView dividers and item spacing, measuring and watching view heights, listening for
 * window insets, and filling the shared title bar. Helpers that look views up through an activity
 * or its window need the content view to be set first. The compound-drawable helpers all funnel
 * into setCompoundDrawableAt, and the title helpers into setCommonTitleWithBack. Inset listeners
 * on an activity's root view are cleared by a lifecycle observer on destroy, while the view-level
 * inset listener is left in place.
 */
package com.tellador.customer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.util.Function;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.res.Colors;

import com.ixsatix.bclient.stores.common.OnDestroyLifeObserver;
import com.ixsatix.bclient.stores.enhance.AppContextHolder;
import com.ixsatix.bclient.stores.util.ObservableModel;
import com.ixsatix.bclient.stores.widget.DensityUtil;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ViewUtils {
    public static void setImageResourceById(View view,
                                            @IdRes int id,
                                            @DrawableRes int resId){
        // The child must be an ImageView and resId non-zero, otherwise nothing changes; a missing
        // child arrives as null and fails the instanceof check.
        acceptChildView(view,id,childView -> {
            if(childView instanceof ImageView){
                if(resId != 0){
                    ((ImageView)childView).setImageResource(resId);
                }
            }
        });
    }
    public static void acceptChildView(View parentView,
                                       @IdRes int childId,
                                       @NonNull Consumer<View> child){
        // findViewById returns null for an unknown id, and that null is still passed on to the
        // consumer.
        View childView = parentView.findViewById(childId);
        child.accept(childView);
    }
    public static void setDefaultColorScheme(@NonNull SwipeRefreshLayout layout){
        // Five opaque ARGB colours for the refresh progress animation.
        layout.setColorSchemeColors(0xFF0099CC, 0xFFFF4444, 0xFF669900, 0xFFAA66CC, 0xFFFF8800);
    }
    public static void setCompoundDrawableAt(TextView tv, Drawable d, int dw, int dh, int at){
        if(tv == null){
            return;
        }
        if(d == null){
            return;
        }
        int realDw,realDh;
        // Both sizes must be positive to override; otherwise the intrinsic size is used, which is
        // -1 for drawables that have none.
        if(dw > 0 && dh > 0){
            realDw = dw;
            realDh = dh;
        }else{
            realDw = d.getIntrinsicWidth();
            realDh = d.getIntrinsicHeight();
        }
        // setCompoundDrawables draws with the bounds already set on the drawable, so they must be
        // set before that call.
        d.setBounds(0,0,realDw,realDh);
        Drawable start = null;
        Drawable top = null;
        Drawable end = null;
        Drawable bottom = null;
        // at picks the slot: 0 goes to the first argument (left), 1 top, 2 the third argument
        // (right), 3 bottom; any other value passes four nulls and clears every compound drawable.
        switch (at){
            case 0:
                start = d;
                break;
            case 1:
                top = d;
                break;
            case 2:
                end = d;
                break;
            case 3:
                bottom = d;
                break;
            default:
                break;
        }
        tv.setCompoundDrawables(start,top,end,bottom);
    }
    public static void setStartDrawableRes(TextView textView,@DrawableRes int resId,
                                           int dw,int dh){
        // A null result from DensityUtil.getDrawable makes the whole call do nothing.
        setCompoundDrawableAt(textView, DensityUtil.getDrawable(resId), dw, dh, 0);
    }
    public static void setStartDrawable(TextView textView,Drawable drawable,
                                        int dw,int dh){
        setCompoundDrawableAt(textView, drawable, dw, dh, 0);
    }
    public static void setTopDrawableRes(TextView textView,@DrawableRes int resId,
                                           int dw,
                                           int dh){
        setCompoundDrawableAt(textView, DensityUtil.getDrawable(resId), dw, dh, 1);
    }

    public static void setMarginEnd(View view, int endMargin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only MarginLayoutParams carry a margin; other or null params leave the view unchanged,
        // and re-setting the params makes the change take effect.
        if(lp instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) lp).setMarginEnd(endMargin);
            view.setLayoutParams(lp);
        }
    }

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            // The same listener instance goes to every view; a null element throws.
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置 EditText 内文字并移动光标到尾部
     *
     * @param editText 目标输入框
     * @param text     待设置文字
     */
    public static void moveCursorToEnd(final EditText editText, final String text) {
        if (editText == null)
            return;
        // An empty text leaves the current content and cursor unchanged.
        if(!TextUtils.isEmpty(text)){
            SafeUtils.runSafely(() -> {
                editText.setText(text);
                // A selection at text.length() puts the cursor after the last character.
                editText.setSelection(text.length());
            });
        }
    }

    public static void setTopMarginById(Activity activity,@IdRes int id,int topMargin){
        final View view = activity.findViewById(id);
        // An unknown id is silently ignored.
        if (view == null) return;
        setTopMargin(view,topMargin);
    }

    public static void setTopMargin(View view,int topMargin){
        if(view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only MarginLayoutParams are changed; setLayoutParams requests a new layout so the new
        // margin applies.
        if(lp instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) lp).topMargin = topMargin;
            view.setLayoutParams(lp);
        }else if(lp instanceof ConstraintLayout.LayoutParams){
            ((ConstraintLayout.LayoutParams) lp).topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }

    public static void setPaddingTop(View view, int padding) {
        view.setPadding(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static DividerItemDecoration createVerticalDivider(@NonNull Context context, int dp, @NonNull Function<GradientDrawable, Drawable> custom) {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(DensityUtil.getColor(Colors.color_window_bg));
        // Width -1 leaves no intrinsic width; a vertical DividerItemDecoration takes its thickness
        // from the drawable's intrinsic height, so dp sets the gap between rows.
        drawable.setSize(-1, DensityUtil.dp2px(dp));
        // custom may return a replacement drawable built from the base one; null keeps the base
        // drawable.
        final Drawable customDrawable = custom.apply(drawable);
        if (customDrawable != null) {
            divider.setDrawable(customDrawable);
            return divider;
        }
        divider.setDrawable(drawable);
        return divider;
    }

    public static DividerItemDecoration createHorizontalDivider(@NonNull Context context, int dp, @NonNull Function<GradientDrawable, Drawable> custom) {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(DensityUtil.getColor(Colors.color_window_bg));
        // A horizontal DividerItemDecoration takes its thickness from intrinsic width, so here dp
        // sets the width and the height is left at -1.
        drawable.setSize(DensityUtil.dp2px(dp), -1);
        final Drawable customDrawable = custom.apply(drawable);
        if (customDrawable != null) {
            divider.setDrawable(customDrawable);
            return divider;
        }
        divider.setDrawable(drawable);
        return divider;
    }

    public static void runAfterLayout(Function0<Unit> completion, View... view) {
        // count holds how many views have reported a positive measured width; each view's check
        // runs once, posted behind work already queued on that view.
        AtomicInteger count = new AtomicInteger(0);
        ObservableModel model = new ObservableModel();
        // completion runs once count equals the number of views, after the model's observers are
        // removed; with no views nothing ever notifies, so completion never runs.
        model.addObserver((observable, o) -> {
            if (count.get() == view.length) {
                model.deleteObservers();
                completion.invoke();
            }
        });
        for (View v : view) {
            v.post(() -> {
                // A view still at width 0 when its check runs is never counted, so completion then
                // never runs; e.g. three views with one at width 0 leave count at 2.
                if (v.getMeasuredWidth() > 0) {
                    model.setChanged();
                    count.incrementAndGet();
                    model.notifyObservers();
                }
            });
        }
    }

    public static <T extends View> T findViewAndApply(Activity activity, @IdRes int id, Function<T, Unit> call) {
        // The view is neither null-checked nor type-checked: call may receive null, and a wrong T
        // only fails with ClassCastException where the caller uses the result.
        final View view = activity.findViewById(id);
        //noinspection unchecked
        call.apply((T) view);
        //noinspection unchecked
        return (T) view;
    }

    /**
     * M is API 23 and R is API 30.
     */
    public static boolean isAndroidMOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroid11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isBeforeAndroidM() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static void setActivityTopInsetListener(Activity activity, @NonNull Consumer<Integer> top) {
        // The content view's first child is the root added by setContentView, so setContentView
        // must already have run.
        final ViewGroup parent = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        final View root = parent.getChildAt(0);
        if (!ViewCompat.getFitsSystemWindows(root) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH || !(activity instanceof AppCompatActivity)) {
            //xml 未设置 fitsSystemWindows、系统版本过低或非 AppCompatActivity 时不处理
            return;
        }
        ((AppCompatActivity) activity).getLifecycle().addObserver(new OnDestroyLifeObserver(() -> {
            // Removes the listener, and with it the reference to top, when the activity is
            // destroyed.
            root.setOnApplyWindowInsetsListener(null);
            // The observer callback is a Kotlin Function0<Unit>, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
        root.setOnApplyWindowInsetsListener((v, insets) -> {
            // Reports the top system-window inset in pixels each time insets are dispatched to
            // root.
            top.accept(insets.getSystemWindowInsetTop());
            //全部消费，Activity 将不处理 insets
            return insets.consumeSystemWindowInsets();
        });
    }

    public static void setViewTopInsetListener(View view, @NonNull Consumer<Integer> top) {
        // No destroy cleanup is registered here, unlike the activity variant; the listener stays
        // until it is replaced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            top.accept(insets.getSystemWindowInsetTop());
            //全部消费，Activity 将不处理 insets
            return insets.consumeSystemWindowInsets();
        });
    }

    public static void setWindowInsetsCompatListener(Activity activity, @NonNull Consumer<WindowInsetsCompat> insets) {
        final ViewGroup parent = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        final View root = parent.getChildAt(0);
        if (!ViewCompat.getFitsSystemWindows(root) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH || !(activity instanceof AppCompatActivity)) {
            //xml 未设置 fitsSystemWindows、系统版本过低或非 AppCompatActivity 时不处理
            return;
        }
        ((AppCompatActivity) activity).getLifecycle().addObserver(new OnDestroyLifeObserver(() -> {
            // Same destroy cleanup as setActivityTopInsetListener.
            root.setOnApplyWindowInsetsListener(null);
            return Unit.INSTANCE;
        }));
        // Unlike the activity top-inset variant, the consumer receives the whole
        // WindowInsetsCompat rather than just the top inset.
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, compat) -> {
            insets.accept(compat);
            //全部消费，Activity 将不处理 insets
            return WindowInsetsCompat.CONSUMED;
        });
    }

    public static Drawable createInsetColorDrawable(float leftDP, float rightDP, float heightDP, int color) {
        final int leftPX = DensityUtil.dp2px(leftDP);
        final int rightPX = DensityUtil.dp2px(rightDP);
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // Width -1 means no intrinsic width, so only heightDP fixes the drawable's size.
        drawable.setSize(-1, DensityUtil.dp2px(heightDP));
        // GradientDrawable.setPadding exists only from API 29 (Q); older releases wrap the
        // drawable in an InsetDrawable with the same left and right insets instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setPadding(leftPX, 0, rightPX, 0);
            return drawable;
        }
        //noinspection SuspiciousNameCombination
        return new InsetDrawable(drawable, leftPX, 0, rightPX, 0);
    }

    public static void acceptViewById(@NonNull Activity activity, @IdRes int id, @NonNull Consumer<View> call) {
        final View view = activity.findViewById(id);
        // A missing view skips the callback, unlike acceptChildView, which passes null on.
        if (view != null) {
            call.accept(view);
        }
    }

    /**
     * 获取 [DrawableRes] 的尺寸
     *
     * @param context Context
     * @param res [DrawableRes]
     * @return size
     */
    public static int[] getDrawableSize(Context context, @DrawableRes int res) {
        final Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable != null) {
            // Intrinsic sizes are -1 for drawables without a fixed size.
            return new int[]{drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
        }
        // Callers must check the length: a null drawable yields an empty array, not {0, 0}.
        return new int[0];
    }

    public static void measureViewHeight(Activity activity, @IdRes int id, Consumer<Integer> call) {
        // A null activity returns without calling call; every other path calls it exactly once.
        if (activity == null) {
            return;
        }
        final View view;
        if (activity instanceof AppCompatActivity) {
            view = activity.findViewById(id);
        } else {
            view = activity.findViewById(id);
        }
        if (view == null) {
            call.accept(0);
            return;
        }
        final ViewGroup.LayoutParams param = view.getLayoutParams();
        if (param == null) {
            call.accept(0);
            return;
        }
        // A height from an earlier measure pass is reported as is.
        final int mh = view.getMeasuredHeight();
        if (mh > 0) {
            call.accept(mh);
            return;
        }
        // The value from ScreenUtil.getScreenWidth serves as the bound for the height spec below.
        final int sw = ScreenUtil.getScreenWidth(AppContextHolder.getContext());
        // -1 is MATCH_PARENT: the view is measured to exactly that bound, e.g. a bound of 1080
        // gives 1080; width spec 0 means UNSPECIFIED with size 0.
        if (param.height == -1) {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(sw, View.MeasureSpec.EXACTLY));
        } else if (param.height > 0) {
            call.accept(param.height);
            return;
        } else {
            // WRAP_CONTENT (-2) or 0 measures the content with the bound as a maximum.
            view.measure(0, View.MeasureSpec.makeMeasureSpec(sw, View.MeasureSpec.AT_MOST));
        }
        call.accept(view.getMeasuredHeight());
    }

    public static View inflateLayout(Context context, @LayoutRes int res, @Nullable ViewGroup parent) {
        // attachToRoot is false: parent only supplies layout params, and the caller must add the
        // view itself.
        return LayoutInflater.from(context).inflate(res, parent, false);
    }

    public static View inflateLayoutFromView(View view, @LayoutRes int res, @Nullable ViewGroup parent) {
        return LayoutInflater.from(view.getContext()).inflate(res, parent, false);
    }

    public static void setCommonTitleIfNotEmpty(Activity activity, @Nullable String title) {
        final Window window = activity.getWindow();
        // The window must contain commonTitle; an empty or null title leaves the current text.
        final TextView titleView = window.findViewById(app.ui.res.ViewIds.commonTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public static void setCommonTitle(Activity activity, String title) {
        // With no back handler, the back button falls back to onBackPressed.
        setCommonTitleWithBack(activity, title, null);
    }

    public static void setCommonTitleWithBack(Activity activity, String title, @Nullable Runnable onBack) {
        final Window window = activity.getWindow();
        final TextView titleView = window.findViewById(app.ui.res.ViewIds.commonTitle);
        // Missing title or back views are skipped, so activities without the common title bar see
        // no change.
        if (titleView != null) {
            titleView.setText(title);
        }
        final View backImageView = window.findViewById(app.ui.res.ViewIds.commonBackIv);
        if (backImageView != null) {
            backImageView.setOnClickListener(v -> {
                // Without onBack, the press goes to the view's Activity; a context that is not an
                // Activity, such as a wrapper, does nothing.
                if (onBack == null) {
                    if (v.getContext() instanceof Activity) {
                        ((Activity) v.getContext()).onBackPressed();
                    }
                } else {
                    try {
                        // Anything thrown by onBack is caught and printed, so the click handler
                        // itself does not throw.
                        onBack.run();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    public static void setFragmentTitle(Fragment fragment, String title) {
        SafeUtils.runSafely(() -> {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            setCommonTitle(fragment.requireActivity(), title);
        });
    }

    /**
     * This and the next four methods are plain aliases of setCommonTitle with no back handler.
     */
    public static void setupTitle(Activity activity, String title) {
        setCommonTitle(activity, title);
    }

    public static void initTitleBar(Activity activity, String title) {
        setCommonTitle(activity, title);
    }

    public static void initToolbar(Activity activity, String title) {
        setCommonTitle(activity, title);
    }

    public static void setTitleText(Activity activity, String title) {
        setCommonTitle(activity, title);
    }

    public static void setToolbarTitle(Activity activity, String title) {
        setCommonTitle(activity, title);
    }

    public static void setCompoundDrawableRes(TextView textView, @DrawableRes int resId, int dw, int dh) {
        // Same as setStartDrawableRes: the drawable goes to position 0.
        setCompoundDrawableAt(textView, DensityUtil.getDrawable(resId), dw, dh, 0);
    }

    public static void setCompoundDrawable(TextView textView, Drawable drawable, int dw, int dh) {
        setCompoundDrawableAt(textView, drawable, dw, dh, 0);
    }

    public static void setWidth(View view, float width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // The cast truncates toward zero, e.g. 12.9f becomes 12; null params leave the view
            // unchanged.
            lp.width = (int) width;
            view.setLayoutParams(lp);
        }
    }

    public static boolean isStatusBarColorSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * An empty colour makes the status bar transparent; otherwise it is parsed as "#RRGGBB" or
     * "#AARRGGBB".
     */
    public static void setStatusBarColor(Activity activity, String color) {
        if (isStatusBarColorSupported()) {
            // Setting the status-bar colour needs API 21 and is skipped below it; Color.parseColor
            // throws IllegalArgumentException on text it cannot parse.
            activity.getWindow().setStatusBarColor(TextUtils.isEmpty(color) ? Color.TRANSPARENT : Color.parseColor(color));
        }
    }

    public static void getStatusBarHeight(Context context, Consumer<Integer> call) {
        // The height is delivered at once, on the caller's thread.
        call.accept(ActivityUtil.getStatusBarHeight(context));
    }

    /**
     * Reports the view's height now and again each time its layout changes it.
     */
    public static void observeViewHeight(Activity activity, @IdRes int id, Consumer<Integer> call) {
        final View view = activity.findViewById(id);
        if (view == null) {
            return;
        }
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Only height changes count: e.g. old top 0, bottom 100 and new top 0, bottom 120
            // reports 120, while a move with the same height reports nothing; the listener is
            // never removed.
            if (b - t != ob - ot) {
                call.accept(b - t);
            }
        });
        // The first value comes from measureViewHeight after the listener is attached, so it may
        // be 0 when the view has no layout params.
        measureViewHeight(activity, id, call);
    }

    /**
     * Space of dp below each item for which the test gives true.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(Context context, int dp, Function1<Integer, Boolean> test) {
        // The pixel size is computed once, when the decoration is created.
        final int space = DensityUtils.dp2px(context, dp);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                final int position = parent.getChildAdapterPosition(view);
                // NO_POSITION, as for a view being removed, gets no space; RecyclerView resets
                // outRect before this call, so the other sides stay 0.
                if (position != RecyclerView.NO_POSITION && test.invoke(position)) {
                    outRect.bottom = space;
                }
            }
        };
    }
}
