/*
 * Gives a view a rounded background with a soft shadow by layering two drawables: a transparent
 * MaterialShapeDrawable that draws only the shadow, under a GradientDrawable that draws the fill.
 * It also turns off clipChildren on the view's parent, at once or when the view attaches, so the
 * shadow beyond the view's bounds is not clipped away.
 */
package com.tellador.customer.index

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

object RoundedBackgroundHelper {

    /**
     * onDrawable lets the caller adjust the fill drawable after the corner radius is set and
     * before layering.
     */
    fun applyRoundedBackground(
        view: View,
        radius: Float,
        colors: IntArray,
        shadowColor: Int,
        onDrawable:((GradientDrawable)->Unit)?=null
    ) {
        // One color gives a solid fill, while two or more give a left-to-right gradient, so two
        // colors fade from the first at the left edge to the second at the right.
        val backgroundDrawable = if (colors.size == 1) {
            GradientDrawable().also { it.setColor(colors[0])
            }
        } else {
            GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, colors
            )
        }
        backgroundDrawable.cornerRadius = radius
        onDrawable?.invoke(backgroundDrawable)
        //全部为圆角的外观配置
        val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment()).setAllCornerSizes(radius).build()
        //构建shadowDrawable 这个shapeDrawable会应用圆角
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        val context = view.context
        //模式
        shapeDrawable.shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
        //阴影颜色
        shapeDrawable.setShadowColor(shadowColor)
        //阴影大小
        shapeDrawable.elevation = 6F
        //填充模式
        shapeDrawable.paintStyle = Paint.Style.FILL
        //内部填充颜色
        shapeDrawable.fillColor = ColorStateList.valueOf(Color.TRANSPARENT)
        //开始计算view.context 这个context相关的资源 用于计算阴影等资源
        shapeDrawable.initializeElevationOverlay(context)
        // Feeds the elevation of the view's ancestors into the drawable so its elevation overlay
        // matches the view's position.
        MaterialShapeUtils.setParentAbsoluteElevation(view, shapeDrawable)
        //关闭parent的clipChildren
        (view.parent as? ViewGroup)?.apply {
            clipChildren = false
        }
        if (view.parent == null) {
            if (ViewCompat.isAttachedToWindow(view)) {
                (view.parent as? ViewGroup)?.apply {
                    clipChildren = false
                }
            } else {
                view.addOnAttachStateChangeListener(OnAttachClipListener(view, view))
            }
        }
        // The shadow layer comes first so the fill is drawn over it.
        val ld = LayerDrawable(
            arrayOf<Drawable?>(
                shapeDrawable,
                backgroundDrawable
            )
        )
        view.background = ld
    }

    /**
     * Removes itself on the first attach so it runs once; the watched view and the view whose
     * parent is changed are separate arguments.
     */
    class OnAttachClipListener(private val listenedView:View,private val clipTarget:View) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            listenedView.removeOnAttachStateChangeListener(this)
            (clipTarget.parent as? ViewGroup)?.apply {
                clipChildren = false
            }
        }
        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
