/*
 * Orders QueryUserInfoParam items by tel with compareValues, which places nulls first. Any other
 * element type throws ClassCastException.
 */
package com.tellador.customer.teachVideo.chat

import com.tellador.customer.model.entity.res.QueryUserInfoParam
import java.util.Comparator

/**
 * 电话号码比较器。
 *
 */
@Suppress("UNCHECKED_CAST")
class TelComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as QueryUserInfoParam).tel, (o2 as QueryUserInfoParam).tel)

}
