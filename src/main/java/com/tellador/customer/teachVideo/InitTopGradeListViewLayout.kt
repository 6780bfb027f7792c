/*
 * Maps a grade list view type to a layout: the add-on-top type gets its own layout, and any other
 * type gets the select-grade layout.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.R

class InitTopGradeListViewLayout(
    private val viewTypeAddOnTop: Int,
    private val viewTypeNormal: Int,
) : (Int) -> Int {
    fun getLayoutResId(viewType: Int) = if (viewType == viewTypeAddOnTop) {
        R.layout.adapter_layout_item_grade_add_on_top
    } else {
        R.layout.adapter_layout_item_select_grade
    }

    override fun invoke(viewType: Int): Int = getLayoutResId(viewType)
}
