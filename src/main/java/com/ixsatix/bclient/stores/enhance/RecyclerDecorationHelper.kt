/*
 * Builds a solid-colour divider drawable from dp sizes and registers it on the RecyclerView as a
 * vertical FlexibleItemItemDecoration. The divider's height comes from the drawable's size. Its
 * side insets come from padding or an InsetDrawable, depending on the API level. showLastDivider
 * is handed to the decoration unchanged.
 */
package com.ixsatix.bclient.stores.enhance

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.tellador.customer.view.adapter.decoration.FlexibleItemItemDecoration
import com.ixsatix.bclient.stores.widget.DensityUtil

fun RecyclerView.addVerticalFlexibleDecoration(
    height: Float,
    paddingDp: Float,
    @ColorInt color: Int,
    showLastDivider: Boolean
) {
    val defaultDrawable = GradientDrawable()
    // A width of -1 leaves the drawable with no intrinsic width, so only the height in px is
    // fixed.
    defaultDrawable.setSize(-1, AppContextHolder.dpToPx(height))
    defaultDrawable.setColor(color)
    val convertToPx = DensityUtil.dpToPx(paddingDp)
    // GradientDrawable padding can only be set from API 29; older versions wrap it in an inset
    val tempDrawable: Drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        defaultDrawable.setPadding(convertToPx, 0, convertToPx, 0)
        defaultDrawable
    } else {
        InsetDrawable(defaultDrawable, convertToPx, 0, convertToPx, 0)
    }
    this.addItemDecoration(FlexibleItemItemDecoration(context, RecyclerView.VERTICAL).apply {
        this.setShowLastDivider(showLastDivider)
        this.setDrawable(tempDrawable)
    })
}
