package com.tellador.customer.teachVideo.upload

/**
 * 上传视频的表单数据
 */
class UploadFormData {

    /**
     * 课程的名称
     */
    private var name: String = ""

    /**
     * 课程的描述
     */
    private var description: String = ""

    /**
     * 课程的标签
     */
    private var tag : String = ""

    /**
     * 课程的公开性
     */
    private var status: Int = -1

    /**
     * 课程备注
     */
    private var remark : String = ""

    fun getDescription(): String {
        return description
    }

    fun getName(): String {
        return name
    }

    /**
     * Returns -1 until setStatus is called, because that is the initial value.
     */
    fun getStatus(): Int {
        return status
    }

    fun setRemark(value: String) {
        this.remark = value
    }

    fun setDescription(value: String) {
        this.description = value
    }

    fun setName(value: String) {
        this.name = value
    }

    fun setStatus(value: Int) {
        this.status = value
    }
}
