/*
 * Turns each search-history string into a padded TextView chip with a tag background, which the
 * flow layout arranges in rows. The list passed to the base TagAdapter is the one the calling
 * activity later edits and refreshes with notifyDataChanged.
 */
package com.tellador.customer.orderSearch

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tellador.customer.R
import com.tellador.customer.util.DensityUtils
import com.ixsatix.bclient.stores.widget.DensityUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class HistoryTagAdapter(
    private val context: Context,
    private val list: ArrayList<String>
) : TagAdapter<String>(list) {

    /**
     * Builds a new view on every call and reuses none; a null tag shows as empty text.
     */
    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
        val text = t ?: ""
        val textView = TextView(context)
        textView.text = text

        // The chip gets 14dp of padding left and right and 9dp top and bottom, each converted to
        // pixels for the screen density.
        val py = DensityUtils.dp2px(context, 9f)
        val px = DensityUtils.dp2px(context, 14f)

        textView.setPadding(px, py, px, py)
        textView.setBackgroundResource(R.drawable.ic_search_tag_drawable)
        textView.setTextColor(DensityUtil.getColor(R.color.main_text_color))
        textView.setTextSize(13f)

        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )

        // The same 8dp gap goes above each chip and after its end edge, which spaces chips both
        // between rows and along a row.
        val mt = DensityUtils.dp2px(context, 8f)

        params.topMargin = mt
        params.marginEnd = mt

        textView.layoutParams = params

        return textView
    }
}
