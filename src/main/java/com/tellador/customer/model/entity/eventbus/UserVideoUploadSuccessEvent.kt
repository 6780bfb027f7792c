/*
 * Bundles the details of one finished video upload as mutable fields. The numbers start at 0, the
 * paths start empty and the industry flag starts false.
 */
package com.tellador.customer.model.entity.eventbus

class UserVideoUploadSuccessEvent {
    /**
     * 课程stage
     */
    var stage = 0

    /**
     * 上传课程类型
     */
    var courseType = 0

    /**
     * 本地视频本地数据库的主键Id
     */
    var localRecordId = 0

    /**
     * 上传的本地路径
     */
    var localPath = ""

    /**
     * HTTP 上传成功的视频地址
     */
    var httpUrlPath = ""

    /**
     * 是否是上传到同行的课程筐
     */
    var isUploadIndustryVideo = false
}
