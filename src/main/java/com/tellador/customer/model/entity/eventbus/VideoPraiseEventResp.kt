/*
 * Holds the outcome and praised state of one praise operation, with its vid and the seq of its
 * request.
 */
package com.tellador.customer.model.entity.eventbus

class VideoPraiseEventResp {
    /**
     * 是否操作成功
     */
    var hasObtain = false

    /**
     * 是否点赞
     */
    var hasPraise = false

    /**
     * 视频对应的vid
     */
    var vid = 0

    /**
     * 请求seq
     */
    var seq: Long = 0
}
