/*
 * Wraps a local pending video with lesson ids that default to -1 and an upload type. Both
 * predicates return false when the type matches neither PendingUploadType code.
 */
package com.tellador.customer.model.entity.eventbus

import com.tellador.customer.model.entity.res.LocalPendingUploadVideo

/**
 * 需要上传的event
 */
class PendingUploadVideoEvent(var localPendingUploadVideo: LocalPendingUploadVideo) {
    var lessonId = -1
    var lessonVid = -1

    /**
     * 上传课程的类型
     */
    var uploadType = PendingUploadType.uploadTypeNormal

    fun uploadContentIsIndustry() = uploadType == PendingUploadType.uploadTypeSameIndustry

    fun uploadContentIsNormal() = uploadType == PendingUploadType.uploadTypeNormal
}
