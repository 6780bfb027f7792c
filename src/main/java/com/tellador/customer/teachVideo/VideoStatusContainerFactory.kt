package com.tellador.customer.teachVideo

import com.tellador.customer.teachVideo.useropr.VideoStatusContainer

/**
 * 创建VideoStatusContainer的工厂
 */
val VideoStatusContainerFactory: () -> VideoStatusContainer = {
    VideoStatusContainer()
}
