package com.tellador.customer.model.entity.eventbus

/**
 * 启动地图定位的event
 */
class StartLocationEvent
