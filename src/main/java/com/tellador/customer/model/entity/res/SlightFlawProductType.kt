/*
 * Holds one slightly flawed product category, with its discount kept as text and an integer
 * status.
 */
package com.tellador.customer.model.entity.res

/**
 * 轻微瑕疵商品类型
 */
class SlightFlawProductType {
    var id: Int = 0

    /**
     * 价格折扣
     */
    var discount: String = ""

    /**
     * 商品类型名称
     */
    var name: String = ""

    var status: Int = 0
}
