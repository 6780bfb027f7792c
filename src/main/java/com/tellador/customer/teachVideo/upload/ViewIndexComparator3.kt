/*
 * Sorts Views by their position among group's children, and any view missing from group gets -1.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup

internal class ViewIndexComparator3<T>(private val group: ViewGroup) : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int = group.run {
        indexOfChild(o1 as View).compareTo(indexOfChild(o2 as View))
    }
}
