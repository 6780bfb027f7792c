package com.tellador.customer.model.entity.eventbus

/**
 * 通知其他正在播放的视频停止播放
 */
class PauseOtherVideoEvent(
    /**
     * 保持播放的视频pos，-1 表示所有都停止播放
     */
    var keepPos: Int = -1
)
