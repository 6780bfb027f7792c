/*
 * Keeps video operation states in a map keyed by index, creating an item on its first update and
 * changing that same item afterwards. updateCollect and updateFocus set separate flags on one
 * shared item. getItems copies each key into its item's value so that a state can be matched back
 * to its index after the list leaves the container.
 */
package com.tellador.customer.teachVideo.useropr

import androidx.collection.ArrayMap

/**
 * 视频操作状态的容器
 */
class VideoStatusContainer {
    private var items = ArrayMap<Int, VideoOprStatusItem>()

    /**
     * 容器有多少项状态
     */
    val size: Int get() = items.size

    /**
     * 更新某项收藏状态
     */
    fun updateCollect(index: Int, isSelected: Boolean) {
        if (!items.containsKey(index)) {
            items[index] = VideoOprStatusItem().apply { setSelected(isSelected) }
        } else {
            items[index]?.setSelected(isSelected)
        }
    }

    /**
     * 更新某项焦点状态
     */
    fun updateFocus(index: Int, isEnabled: Boolean) {
        if (!items.containsKey(index)) {
            items[index] = VideoOprStatusItem().apply { setEnabled(isEnabled) }
        } else {
            items[index]?.setEnabled(isEnabled)
        }
    }

    /**
     * 获取容器中所有内容，并将各项的键写入对应状态
     */
    fun getItems(): ArrayList<VideoOprStatusItem> {
        val result = ArrayList<VideoOprStatusItem>()
        if (size == 0) {
            return result
        }
        items.entries.forEach {
            val item = it.value
            // The key is written into the stored item itself, so the returned list holds the same
            // objects as the map.
            item.value = it.key
            result += item
        }
        return result
    }
}
