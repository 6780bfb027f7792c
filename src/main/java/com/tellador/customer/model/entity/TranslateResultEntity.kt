/*
 * Holds up to three translated strings in fixed slots addressed by index 0 to 2, with getter and
 * setter mapping indices to fields.
 */
package com.tellador.customer.model.entity

class TranslateResultEntity {
    @Suppress("PropertyName")
    private var text1 = ""

    @Suppress("PropertyName")
    private var text2 = ""

    @Suppress("PropertyName")
    private var text3 = ""
    /**
     * Any index outside 0 to 2 returns an empty string.
     */
    fun getTranslateTextByIndex(index: Int): String {
        return when (index) {
            0 -> {
                text1
            }
            1 -> {
                text2
            }
            2 -> {
                text3
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Writes to an index outside 0 to 2 are silently ignored.
     */
    fun putTranslateTextByIndex(index: Int, source: String) {
        when (index) {
            0 -> {
                text1 = source
            }
            1 -> {
                text2 = source
            }
            2 -> {
                text3 = source
            }
            else -> {

            }
        }
    }
}
