package com.tellador.customer.model.entity.eventbus

/**
 *  支付成功的event
 */
class PayActionEvent
