package com.tellador.customer.model.entity.eventbus

/**
 * 视频删除成功的event
 */
class OnVideoDeleteEvent(val videoId: Int, val videoVid: Int)
