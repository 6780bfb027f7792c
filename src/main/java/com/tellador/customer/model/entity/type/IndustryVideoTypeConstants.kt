package com.tellador.customer.model.entity.type

/**
 * 行业视频类的相关常量
 */
object IndustryVideoTypeConstants {
    //自定义的视频标签索引(创建者)
    const val type_ticketScalper=0
    const val type_supplier=1
    const val type_purchaser=2


    //自定义的搜索类别(与自定义视频标签共同使用
    const val indexSearchTypeLift=1//提升班
    const val indexSearchTypeEdu=2//教学班
    const val indexSearchTypeSameIndustry=3//同行业
    const val indexSearchTypeMyFriend=4//我的好友
    const val indexSearchTypeSlightFlows=5//微娄

    //视频的审核状态
    const val reviewStatusUnReviewed//未审核
            =1
    const val reviewStatusReviewed//已通过
            =2
    const val reviewStatusFailed//审核失败
            =3
    const val reviewStatusFreeze//已冻结
            =4

    //视频的点赞类型
    const val collectStatusNoFocus=0 //未点赞
    const val collectStatusHasFocus=1 //已点赞

    //是否被该用户添加为了好友
    const val isAddStateNo=0 //未添加
    const val isAddStateHasRequest=1 //已请求添加
    const val isAddStateAlready=2 //已添加

    //成为好友的状态(与FreeLifeMsgEntity的type有所区别)
    //主要用于freeLife详情部分
    const val  friendReviewStatusRequest=1//想成为好友
    const val  friendReviewStatusFriend=2//待通过
    const val  friendReviewStatusStopFocus=3//禁止关注
    const val  friendReviewStatusBlackFriend=4//拉黑
    const val  friendReviewStatusDelete=5//RequestHome删除


    //消息文本的样式类别
    //解析消息内容时,把两种对话消息容易区分,以便显示
    // 不同的背景
    const val friendMsgTypeMine=1 //我的
    const val friendMsgTypeOther=2 //对话另一方


    /**
     * Fragment key; only the IM friend screen shows the friend tag.
     */
    const val fragKeyFriendDelete="friendDelete"//除了im好友页面,其他的都隐藏好友标签
}
