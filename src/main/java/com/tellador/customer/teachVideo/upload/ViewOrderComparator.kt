package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup

internal class ViewOrderComparator<T>(private val group: ViewGroup) : Comparator<T> {
    /**
     * Sorts views by their child index in group; both arguments are cast to View.
     */
    override fun compare(p0: T?, p1: T?): Int = group.run {
        indexOfChild(p0 as View).compareTo(indexOfChild(p1 as View))
    }
}
