/*
 * Pairs the reason text with a mutable selection flag, which starts false.
 */
package com.tellador.customer.model.entity.table

/**
 * A reason offered in a refund dialog, and whether it is the one picked.
 */
class DialogRefundReasonItem {
    var item: String = ""
    var isChecked: Boolean = false
}
