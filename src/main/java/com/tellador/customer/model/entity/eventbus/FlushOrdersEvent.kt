package com.tellador.customer.model.entity.eventbus

/***
 * 刷新订单列表的event
 */
class FlushOrdersEvent
