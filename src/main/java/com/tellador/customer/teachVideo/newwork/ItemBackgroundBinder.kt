/*
 * Gives each row an 8dp rounded white background along with a second color parsed from an ARGB hex
 * string. The position argument is unused, so every row gets the same look.
 */
package com.tellador.customer.teachVideo.newwork

import android.graphics.Color
import com.tellador.customer.index.RoundedBackgroundHelper
import com.tellador.customer.view.adapter.base.ViewHolder
import com.ixsatix.bclient.stores.enhance.AppContextHolder

private val itemBackgroundBinder = fun ViewHolder.(i: Int) {
                RoundedBackgroundHelper.applyRoundedBackground(
                    itemView,
                    AppContextHolder.dpToPxFloat(8f),
                    intArrayOf(Color.WHITE),
                    Color.parseColor("#baC9CCD1")
                )
            }
