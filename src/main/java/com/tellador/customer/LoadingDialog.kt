/*
 * Shows one app-wide loading dialog whose view is a spacer, an animated label and a spacer,
 * stacked on a translucent black background. show builds the view and dialog on the first call and
 * reuses them after that; on every call it then resizes the window and starts the label's
 * animation. hide stops the animation and dismisses the dialog. release also drops the dialog, so
 * the next show builds a new one. The state lives in the object, so the dialog keeps its first
 * context until release.
 */
package com.tellador.customer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixsatix.bclient.stores.util.DrawableHelper
import com.ixsatix.bclient.stores.widget.DensityUtil

object LoadingDialog {
  private var alertDialog: Dialog? = null
  private var loadingView: View? = null
  fun show(context: Context) {
    if (alertDialog == null) {
      val textview = DensityUtil.createTextView(context, 15f, Color.WHITE).apply {
        this.text = "正在提交"
      }
      // The fixed id lets show and hide find the label again later through loadingView.
      textview.id = R.id.textView
      (ContextCompat.getDrawable(context,
        R.drawable.dr_loading_animated_rotate)!!.apply {
        // Explicit 42dp square bounds are needed because setCompoundDrawables draws with the
        // drawable's current bounds.
        setBounds(0, 0, DensityUtil.dp2px(42f), DensityUtil.dp2px(42f))
      })?.let { drawable ->
        textview.setCompoundDrawables(null, drawable, null, null)
      }

      textview.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)
      textview.gravity = Gravity.CENTER
      loadingView = DensityUtil.createLinearLayout(context, { fra ->
        fra.orientation = LinearLayout.VERTICAL
        // Alpha 0x7f is 127 of 255, about half-transparent black.
        val color: Int = Color.parseColor("#7f000000")
        val drawable: Drawable = ColorDrawable(color)
        fra.addView(Space(context), FrameLayout.LayoutParams(1, DensityUtil.dp2px(22f)))
        fra.addView(textview)
        fra.addView(Space(context), FrameLayout.LayoutParams(1, DensityUtil.dp2px(22f)))
        fra.background = drawable
      })
      alertDialog = AlertDialog.Builder(context).setView(loadingView).create()
      alertDialog!!.show()
    } else {
      // Only a hidden reused dialog is shown again. If show throws, the method returns early and
      // skips the window sizing and the animation start.
      if (!alertDialog!!.isShowing) {
        try {
          alertDialog!!.show()
        } catch (e: Throwable) {
          e.printStackTrace()
          return
        }
      }
    }
    // The window attributes are reapplied on every show, which fixes the width to the dimension
    // resource and centers the dialog.
    alertDialog!!.window!!.apply {
      attributes = attributes.apply {
        width = DensityUtil.getDimenPx(R.dimen.waiting_dialog_width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
      }
      //设置圆角背景
      setBackgroundDrawable(
        DrawableHelper.createRoundedRect(Color.TRANSPARENT,
          4f))
    }
    // Any error while starting the animation is printed and ignored, so show still finishes.
    loadingView?.findViewById<TextView>(R.id.textView)?.apply {
      try {
        if (this.compoundDrawables[0] is AnimationDrawable) {
          val d = this.compoundDrawables[0] as AnimationDrawable
          d.setVisible(true, false)
          d.start()
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Before any show, both null checks make hide do nothing.
   */
  fun hide() {
    loadingView?.findViewById<TextView>(R.id.textView)?.apply {
      try {
        if (this.compoundDrawables[0] is AnimationDrawable) {
          val d = this.compoundDrawables[0] as AnimationDrawable
          d.setVisible(false, false)
          d.stop()
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
    }
    alertDialog?.dismiss()
  }

  fun release() {
    hide()
    // loadingView is left as is; the next show that builds a dialog replaces it.
    alertDialog = null
  }
}
