/*
 * Cursor adapter that hands each row's binding to the viewBinder lambda, built with a null cursor
 * and layout id 0; while viewBinder is null, rows bind nothing.
 */
package com.tellador.customer.teachVideo.chat

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.cursoradapter.widget.ResourceCursorAdapter

class CustomCursorAdapter protected constructor(): ResourceCursorAdapter(null,0,null) {

    private var viewBinder: ((View?, Cursor?) -> Unit)? = null

    override fun bindView(view: View?, context: Context?, cursor: Cursor?) {
        viewBinder?.run {
            invoke(view,cursor)
        }
    }

}
