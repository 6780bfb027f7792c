/*
 * Runs a fixed setup sequence for subclass screens and adds status-bar styling, resource lookups
 * and a loading dialog that is created on first use. onCreate calls super first, so the lifecycle
 * subject of BaseLifeCycleActivity exists before any subclass step runs. The layout must be set
 * before initViews, because views can only be found once it exists. The loading dialog is
 * dismissed in onDestroy before the superclass emits DESTROY.
 */
package com.tellador.customer.view.activity.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.tellador.customer.R;

/**
 * Base of the screens built in steps: onCreate sets the layout, then the status bar, then views,
 * listeners and data, each a method of the subclass.
 */
public abstract class BaseActivity extends BaseLifeCycleActivity {
    /**
     * Null until showLoading2 first runs; hideLoading, and so onDestroy, treat null as nothing
     * shown.
     */
    private LoadingHelper loadingHelper;

    protected abstract void setContentLayout();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews: subclasses look up views that exist only after the layout is
        // set.
        setContentLayout();
        setupStatusBar();
        initViews();
        initListeners();
        initData();
    }

    /**
     * A white status bar with dark icons where the system draws them (M and later); before M,
     * whose icons are always light, a half-dark bar.
     */
    protected void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears the flags that lay content under the bar, so content starts below the white
            // bar. It also turns on the window's painting of the bar background, which the next
            // line needs to take effect.
            setImmersionBar(false);
            getWindow().setStatusBarColor(Color.WHITE);
            View decor = getWindow().getDecorView();
            // ORs the light-bar flag into the current flags, so the flags setImmersionBar just
            // left in place are kept; the icons turn dark, which keeps them readable on white.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // Through setStatusBarColor this becomes 0x7F000000: alpha 127 goes in the top byte,
            // over black's zero RGB.
            setStatusBarColor(Color.BLACK, 127);
        }
    }

    /**
     * Immersive: the content is laid out under a transparent status bar. Otherwise it starts below
     * the bar, which the window paints.
     */
    protected void setImmersionBar(boolean immersive) {
        Window window = getWindow();
        View decor = window.getDecorView();
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // A translucent status flag would overlay the bar and override any color set through
        // setStatusBarColor, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not paint the bar background, and setStatusBarColor
        // has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (immersive) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | layoutFlags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Masks out only the two layout flags and keeps the others, such as the light-bar flag
            // set by setupStatusBar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~layoutFlags);
        }
    }

    /**
     * Paints the status bar in color with the given alpha (0-255).
     */
    protected void setStatusBarColor(int color, int alpha) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Keeps color's RGB bits and puts alpha in the top byte. For example, color 0xFFFFFFFF
        // with alpha 127 gives 0x7FFFFFFF. Only the low 8 bits of alpha survive the shift.
        getWindow().setStatusBarColor((alpha << 24) | (color & 0x00FFFFFF));
    }

    /**
     * The common back arrow (R.id.commonBackIv) of the layout, if it has one, runs listener.
     */
    protected void setBackPressListener(Runnable listener) {
        View back = findViewById(R.id.commonBackIv);
        if (back != null) {
            // setOnClickListener replaces any earlier listener, so a second call swaps the action
            // rather than adding one.
            back.setOnClickListener(v -> listener.run());
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * Both color helpers return a packed ARGB int, not the resource id passed in.
     */
    protected int resolveResColor(int colorRes) {
        return ResourcesCompat.getColor(getResources(), colorRes, getTheme());
    }

    protected int resolveContextColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    protected String getStringRes(int stringRes) {
        return getString(stringRes);
    }

    protected Drawable getDrawableCompat(int drawableRes) {
        return ContextCompat.getDrawable(this, drawableRes);
    }

    protected void showLoading2() {
        // Made once and reused, so repeated calls show the same dialog rather than stacking new
        // ones.
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(this);
        }
        loadingHelper.show();
    }

    protected void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog while the window still exists; a dialog left showing past the
        // activity's end would leak its window.
        hideLoading();
        super.onDestroy();
    }
}
