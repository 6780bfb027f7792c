/*
 * Wraps a row's ViewHolder so a bind callback can set several views by id in one chained
 * expression.
 */
package com.ixsatix.bclient.stores.adapter

import androidx.annotation.IdRes
import android.widget.TextView
import com.tellador.customer.view.adapter.base.ViewHolder

/** Binding of a row's views by id, for the adapters' bind callbacks. */
object SimpleBindAdapter {
    /** The views of one bound row; each setter returns the result for the next. */
    class BindViewResult(val holder: ViewHolder) {
        fun setText(@IdRes id: Int, text: CharSequence?): BindViewResult {
            // An id that is not in the row is skipped without error, and a null text clears the
            // view.
            holder.itemView.findViewById<TextView>(id)?.text = text
            return this
        }
    }
}
