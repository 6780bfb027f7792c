/*
 * Gives each grade row a view type. With isOther set, every row is normal; otherwise only the last
 * row is add-on-top, for example position 4 in a list of 5.
 */
package com.tellador.customer.teachVideo

class TopGradeViewTypeProvider(
    private val isOther: Boolean,
    private val viewTypeNormal: Int,
    private val dataList: ArrayList<*>,
    private val viewTypeAddOnTop: Int
) : (Int) -> Int {
    fun getViewType(position: Int): Int = if (isOther) viewTypeNormal else if (position + 1 == dataList.size) {
        viewTypeAddOnTop
    } else {
        viewTypeNormal
    }

    override fun invoke(position: Int): Int = getViewType(position)
}
