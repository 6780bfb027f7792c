/*
 * Integer codes for the kinds of page a notification can open.
 */
package com.tellador.customer.model.entity.type

/**
 * 通知页面的可以跳转到的类型
 */
object NotifyEntityType {
    const val typeVideo=3
    const val typeFriend=1
    const val typeOrder=2
    //新增跳转物流
    const val typeOrderActShip=4
}
