package com.tellador.customer.model.entity.eventbus;

/**
 * 定位事件
 */
public class LocationEvent {
}
