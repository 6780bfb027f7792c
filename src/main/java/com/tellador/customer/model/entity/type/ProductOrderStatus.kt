package com.tellador.customer.model.entity.type

/**
 * 商品上下架
 */
object ProductOrderStatus {
    //商品上下架的数字
    const val stateEnable=1//上架
    /**
     * 1 means listed and 0 means delisted, which is the reverse of a zero-first order.
     */
    const val stateDisEnable=0//下架
}
