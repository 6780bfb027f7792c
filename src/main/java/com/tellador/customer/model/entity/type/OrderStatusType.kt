/*
 * Order status codes 1 to 7 with their Chinese display labels, plus separate after-sale state
 * codes 1 to 4 used on the detail page.
 */
package com.tellador.customer.model.entity.type

object OrderStatusType {
    const val ORDER_STATUS_PENDING_PAY=1
    const val ORDER_STATUS_PENDING_DELIVERY=2
    const val ORDER_STATUS_PENDING_RECEIVER=3
    const val ORDER_STATUS_PENDING_EVALUATE=4
    const val ORDER_STATUS_COMPLETE=5

    const val ORDER_STATUS_CANCELED=6 //已取消
    const val ORDER_STATUS_SUBSCRIBE=7 //已预约


    /**
     * Maps a status code to its label; any other code, such as 0, gives an empty string instead of
     * throwing.
     */
    fun getOrderStatusStringByType(type:Int):String{
        return when(type){
            ORDER_STATUS_PENDING_PAY-> "付款中"
            ORDER_STATUS_PENDING_DELIVERY->"发货中"
            ORDER_STATUS_PENDING_RECEIVER->"送货中"
            ORDER_STATUS_PENDING_EVALUATE->"评价中"
            ORDER_STATUS_COMPLETE->"已完成"
            ORDER_STATUS_CANCELED->"已取消"
            ORDER_STATUS_SUBSCRIBE->"预约中"
            else -> ""
        }
    }


    //详情页面的售后类型
    const val requestAfterSale=1//申请售后
    const val afterSaleing=2//售后处理中
    const val afterSaleSuccess=3//售后处理成功
    const val afterSaleFailed=4//售后处理失败
}
