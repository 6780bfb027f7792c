/*
 * Sorts ContactHolder items by letter using String comparison by char code, so case and non-ASCII
 * letters order by code value.
 */
package com.tellador.customer.teachVideo.chat

import java.util.Comparator

/**
 * 联系人“按姓名首字母”比较器。
 *
 * 功能说明：
 * - 该比较器用于排序联系人列表时，根据联系人的 letter 字段进行排序；
 * - letter 为空时按空字符串处理。
 */
@Suppress("UNCHECKED_CAST")
internal class NameComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // The cast throws ClassCastException for non-ContactHolder elements.
        val s1 = (o1 as SmContactFragment.ContactHolder).letter.orEmpty()
        val s2 = (o2 as SmContactFragment.ContactHolder).letter.orEmpty()
        return compareValues(s1, s2)
    }
}
