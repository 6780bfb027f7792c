/*
 * A named stage section holding a list of items.
 */
package com.tellador.customer.model.entity.res

/**
 * 视频排位部分，以阶段名称和必修选修为单位的列表
 */
class VideoStageListItem {
    /**
     * 名称
     */
    var name: String = ""

    /**
     * 部分包含的列表，可能为空
     */
    val content: ArrayList<TellaDorYun> = ArrayList()

    /**
     * Takes the first item's cid. When the list is empty it gives -1 instead of throwing.
     */
    val cid: Int
        get() = if (content.isEmpty()) -1 else content[0].cid
}
