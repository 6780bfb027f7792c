package com.tellador.customer.model.entity.type

/**
 * 类型的列表，用于本地进行页面传递
 */
object VideoSourceType {
    // 名师推荐
    const val sourceTypeFamousTeacher=0
    //在线视频
    const val sourceTypeOnlineVideo=1
    //视频提升
    const val sourceTypeVideoLift=2
    //同行业
    const val sourceTypeSameIndustry=3
    //自定义课堂
    const val sourceTypeCustomLesson=4
    //微娄(微瑕)
    const val sourceTypeSlightFlaws=5
}
