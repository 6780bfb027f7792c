package com.tellador.customer.model.entity.type

/**
 * 发布的视频审核的类型
 *
 */

object VideoReviewType {
    /**
     * Review action codes whose numbering differs from reviewStatus in IndustryVideoTypeConstants.
     */
    const val refuse=1//拒绝
    const val freeze=2//冻结
    const val pass=3//通过
    const val unReview=4//未审核
}
