/*
 * Shows a one-message AlertDialog configured through chained setters that each return the same
 * instance. show() dismisses any dialog this instance showed before and picks a theme through
 * DialogThemeHelper. It adds OK and Cancel buttons unless they are turned off, and after showing
 * it may force the window width set by setWidth. The settings and resolved labels live in fields,
 * so an instance reused across calls keeps them.
 */
package com.ixsatix.bclient.stores.util

import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.tellador.customer.util.ScreenUtil
import com.tellador.customer.util.ThreadUtils
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.widget.DensityUtil

class AlertDialogUtil {


    private var dialog: AlertDialog? = null
    private var widthRatio: Float = 0f
    private var showPositive = true
    private var showNegative = true
    private var minWidth = -1
    private var positiveText = ""
    private var negativeText = ""

    fun setShowNegative(value: Boolean): AlertDialogUtil {
        showNegative = value
        return this
    }

    fun setShowPositive(value: Boolean): AlertDialogUtil {
        showPositive = value
        return this
    }

    fun negativeText(value: String): AlertDialogUtil {
        negativeText = value
        return this
    }

    fun positiveText(value: String): AlertDialogUtil {
        positiveText = value
        return this
    }

    /**
     * Both values must be above zero for show() to resize the window; otherwise the dialog keeps
     * its default width.
     */
    fun setWidth(ratio: Float, minWidth: Int): AlertDialogUtil {
        this.minWidth = minWidth
        this.widthRatio = ratio
        return this
    }

    /**
     * Width is the screen width times the ratio, raised to minWidth when smaller: on a 1080 px
     * screen a ratio of 0.8 gives 864, and with minWidth 900 the window is 900 wide. Nothing
     * changes when the dialog or its window is missing.
     */
    private fun applyWindowWidth() {
        var screenWidth =
            ScreenUtil.getScreenWidth(AppContextHolder.getAppContext())
        var width = (screenWidth * widthRatio).toInt()
        if (width < minWidth) {
            width = minWidth
        }
        val lp = dialog?.window?.attributes ?: return
        lp.horizontalWeight = 0F;
        lp.verticalWeight = 0F;
        lp.width = width
        // The height follows the content while only the width is forced.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
    }

    fun show(
        ctx: Context,
        message: String,
        success: ((DialogInterface) -> Unit)? = null,
        failed: ((DialogInterface) -> Unit)? = null,
        dismissUnit: (() -> Unit)? = null
    ) {
        // Built as a lambda so the same steps can run directly on the main thread or be handed to
        // another thread.
        val showUiFunc = {
            dialog?.dismiss()
            val builder = if (DialogThemeHelper.checkMaterialTheme(ctx)) {
                AlertDialog.Builder(ctx, DialogThemeHelper.getThemeResId())
            } else {
                AlertDialog.Builder(ctx)

            }.setMessage(message)
            if (showPositive) {
                // The default label is looked up by resource name once and written into the field,
                // so later shows reuse it.
                if (positiveText.isEmpty()) {
                    positiveText =
                        DensityUtil.getString(AppCompatActivityEt.getStringResId(AppContextHolder.getAppResources(),
                            "ok"))
                }
                builder.setPositiveButton(positiveText) { di, which ->
                    success?.invoke(di)
                }
            }
            if (showNegative) {
                if (negativeText.isEmpty()) {
                    negativeText =
                        DensityUtil.getString(AppCompatActivityEt.getStringResId(AppContextHolder.getAppResources(),
                            "cancel"))
                }
                builder.setNegativeButton(negativeText) { di, which ->
                    failed?.invoke(di)
                }
            }
            builder.setOnDismissListener {
                // Runs on every dismissal, including after either button is pressed.
                dismissUnit?.invoke()
            }
            dialog = builder.show()
            if (widthRatio > 0f && minWidth > 0) {
                // The window attributes are changed only after show(), once the dialog has a
                // window to adjust.
                applyWindowWidth()
            }
        }
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            showUiFunc()
        } else {
            ThreadUtils.runOnComputation {
                showUiFunc()
            }
        }
    }
}
