/*
 * Defines the two integer upload-type codes that PendingUploadVideoEvent compares against.
 */
package com.tellador.customer.model.entity.eventbus

object PendingUploadType {

    /**
     * 一般的课程上传
     */
    const val uploadTypeNormal = 1

    /**
     * 同行视频上传
     */
    const val uploadTypeSameIndustry = 2
}
