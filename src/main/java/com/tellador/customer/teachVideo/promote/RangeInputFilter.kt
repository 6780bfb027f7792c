/*
 * Limits typed digits to a range between min and max, given in either order, returning null to
 * accept a change or an empty string to drop it.
 */
package com.tellador.customer.teachVideo.promote

import android.text.InputFilter
import android.text.Spanned

class RangeInputFilter(private val min: Int, private val max: Int) : InputFilter {

    fun textLength(source: CharSequence): Int {
        return source.toString().length
    }

    fun parseValue(source: CharSequence): Int {
        return source.toString().toInt()
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {

            // Builds the value as the current text with the replaced range swapped for the new text,
            // so typing "5" after "1" gives 15.
            val input = Integer.parseInt(dest.toString().replaceRange(dstart, dend, source.subSequence(start, end)))
            println("xxxx input = $input isInrange {$min , $max} $dstart $dend")

            //判断是否为新增第一位输入，开头为0时，若最小值大于0则判定为不符合
            if (parseValue(source) == 0 && dstart == 0) {
                return if (min > 0) {
                    ""
                } else {
                    null
                }
            }

            textLength(source)

            //小于最小值的输入不拦截
            return if (input < min) {
                null
            } else if (isInRange(min, max, input)) {
                null
            } else {
                ""
            }
        } catch (nfe: NumberFormatException) {}
        return ""
    }

    private fun isInRange(a: Int, b: Int, c: Int): Boolean {
        // Example: isInRange(10, 1, 5) swaps the bounds and checks 1..10, giving true.
        return if (b > a) c >= a && c <= b else c >= b && c <= a
    }
}
