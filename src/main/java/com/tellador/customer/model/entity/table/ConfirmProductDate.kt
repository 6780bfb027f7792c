/*
 * date stays null until it is set, so code reading it must check for null first.
 */
package com.tellador.customer.model.entity.table

import java.util.Date

/**
 * A day or time offered for delivery, and whether it is the one picked.
 */
class ConfirmProductDate {
    var date: Date? = null
    var isChecked: Boolean = false
}
