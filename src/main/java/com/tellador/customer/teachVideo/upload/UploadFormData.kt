package com.tellador.customer.teachVideo.upload

/**
 * 上传视频的表单数据
 */
class UploadFormData {

    /**
     * 课程的名称
     */
    var name: String = ""

    /**
     * 课程的描述
     */
    var description: String = ""

    /**
     * 课程的标签
     */
    var tag : String = ""

    /**
     * 课程的公开性
     */
    var status: Int = -1

    /**
     * 课程备注
     */
    var remark : String = ""

    /**
     * 选择视频的请求码，-1 表示还没有
     */
    var requestCode: Int = -1

    /** The picked local video; upload pages also call it localPath. */
    var localPath: String
        get() = name
        set(value) {
            name = value
        }

    /** The uploaded (or, when editing, the old) video url; also called url. */
    var url: String
        get() = description
        set(value) {
            description = value
        }

    fun getLocalVideo(): String = name

    fun getData(): String = name

    fun currentVideo(): String = name
}

typealias UploadItem = UploadFormData
