/*
 * Serializable because OrderListResult, itself Serializable, holds coupons; money values are
 * Doubles and both times are Longs in ms.
 */
package com.tellador.customer.model.entity.res

import java.io.Serializable

/**
 * A coupon: reduceMoney off once userdMoney is spent, valid from startTime to endTime (ms);
 * type 1 whole shop, 2 convenience store.
 */
class CouponListResult : Serializable {
    var id: Int = 0
    var type: Int = 0
    var shopId: Int = 0
    var reduceMoney: Double = 0.0
    var userdMoney: Double = 0.0
    var startTime: Long = 0
    var endTime: Long = 0
    var isChecked: Boolean = false
}
