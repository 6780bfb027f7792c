package com.ixsatix.bclient.stores.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat

object StatusBarHelper {

    /**
     * Makes the status bar transparent and lays the content out behind it.
     *
     * @param statusBarHasDarkIcon true, additionally sets FLAG_TRANSLUCENT_STATUS
     * @param listener receives the status bar height if the content view fits system windows
     */
    @SuppressLint("ObsoleteSdkInt")
    fun applyStatusBarStyle(
        window: Window,
        statusBarHasDarkIcon: Boolean = true,
        listener: ((statusBarHeight: Int) -> Unit)? = null
    ) {
        val api = Build.VERSION.SDK_INT

        // Below KitKat the window is left untouched and the listener is never installed.
        if (api < Build.VERSION_CODES.KITKAT) {
            return
        }

        if (api >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
                if (api >= Build.VERSION_CODES.M) {
                    // Light status bar icons need API 23; below that only the layout-behind flags
                    // are set.
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }

            if (statusBarHasDarkIcon) {
                // FLAG_TRANSLUCENT_STATUS was cleared above and is added back here, which lets the
                // system draw its translucent scrim over the transparent colour.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }

        // Without a listener no insets handling is needed.
        if (listener == null) return

        /* Calculate the heights of the notification bar, provide top fills*/
        //获取最外层布局
        val contentView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        //获取最外层布局的直接子布局(自己的布局)里面addView()或者xml里面的布局
        val contentChild = contentView.getChildAt(0) ?: return

        // Insets are only dispatched to the child when it fits system windows;
        // setOnApplyWindowInsetsListener needs API 20.
        if (ViewCompat.getFitsSystemWindows(contentChild) && api >= Build.VERSION_CODES.KITKAT_WATCH) {
            contentChild.setOnApplyWindowInsetsListener(WindowInsetsListener(listener))
        }
    }
}
