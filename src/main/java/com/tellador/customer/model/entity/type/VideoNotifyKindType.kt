package com.tellador.customer.model.entity.type

/**
 * 视频发布者(自己)通知类型的分类
 */
object VideoNotifyKindType {
    /**
     * Codes tell apart the notice kinds shown to a video's publisher.
     */
    const val kindPraise=1//点赞
    const val kindComment=2//评论
    const val kindNewPublish=3//新用户通知
    const val kindReview=4//审核
}
