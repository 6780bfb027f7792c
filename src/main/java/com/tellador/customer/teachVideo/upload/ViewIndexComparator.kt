/*
 * Orders views by their current child index in group. Both items must be Views, and a non-child
 * gets index -1, so it sorts first.
 */
package com.tellador.customer.teachVideo.upload

import android.view.View
import android.view.ViewGroup

internal class ViewIndexComparator<T>(private val group: ViewGroup) : Comparator<T> {
    override fun compare(o1: T?, o2: T?): Int = group.run {
        indexOfChild(o1 as View).compareTo(indexOfChild(o2 as View))
    }
}
