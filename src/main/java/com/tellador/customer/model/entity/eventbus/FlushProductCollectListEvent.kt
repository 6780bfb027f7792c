package com.tellador.customer.model.entity.eventbus

/***
 * 刷新产品收藏列表
 */
class FlushProductCollectListEvent
