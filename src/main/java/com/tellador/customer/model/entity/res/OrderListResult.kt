/*
 * Serializable, so a whole order can be put into a Bundle. That requires the nested address,
 * coupons, lines and refunds to be Serializable too.
 */
package com.tellador.customer.model.entity.res

import java.io.Serializable

/**
 * An order with its lines and refunds. Times are in ms; status is the order's state, urge 1 once
 * the shop was urged, drawback the refund state.
 */
class OrderListResult : Serializable {
    var id: Int = 0
    var orderNo: String = ""
    var shopId: Int = 0
    var shopName: String = ""
    var shopImg: String = ""
    var shopTel: String = ""
    var distance: Double = 0.0
    var salesVolumeMonth: Int = 0
    var price: Double = 0.0
    var saveMoney: Double = 0.0
    var status: Int = 0
    var urge: Int = 0
    var drawback: Int = 0
    var createTime: Long = 0
    var payTime: Long = 0
    var sendTime: Long = 0
    var needTime: Long = 0
    var subscribeTime: Long = 0
    var deliveryName: String = ""
    var deliveryNo: String = ""
    /**
     * address, coupon and shopCoupon are nullable and default to null, so readers must check them.
     */
    var address: AddressListResult? = null
    var coupon: CouponListResult? = null
    var shopCoupon: CouponListResult? = null
    /**
     * The lists start as empty ArrayLists, so an order built in code has empty lists, not null
     * ones.
     */
    var orderInfoList: List<OrderInfoBean> = ArrayList()
    var refundList: List<RefundListBean> = ArrayList()
}
