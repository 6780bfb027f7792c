/*
 * Normalizes text by moving a direction character to the end, and returns the first non-null,
 * non-empty argument or an empty string.
 */
package com.tellador.customer.util

import java.util.regex.Pattern

object DirectionTextUtils {
    fun stripDirectionArrows(s: String?): String {
        var str = s ?: ""
        val pattern = Pattern.compile("[上|下]")
        val matcher = pattern.matcher(str)
        if (matcher.find()) {
            // When both characters appear, 上 is kept as the tail, so "A下B上" becomes "AB上".
            val tail = when {
                str.contains("上") -> "上"
                str.contains("下") -> "下"
                else -> ""
            }
            val head = str.replace("上", "").replace("下", "")
            str = head + tail
        }
        return str
    }

    fun firstNonEmpty(vararg strings: String?): String {
        for (str in strings) {
            if (!str.isNullOrEmpty()) return str
        }
        return ""
    }
}
