package com.tellador.customer.model.entity.eventbus

/***
 * 刷新通知的event
 */
class LoadNotifyEvent
