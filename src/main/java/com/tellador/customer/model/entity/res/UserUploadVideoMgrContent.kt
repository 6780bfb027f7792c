/*
 * Groups uploaded videos into four mutable lists by review state, refused, frozen, passed and
 * unreviewed, plus an isStart integer defaulting to -1.
 */
package com.tellador.customer.model.entity.res

class UserUploadVideoMgrContent {
    //拒绝
    var refuse = mutableListOf<UserUploadVideoContent>()
    //冻结的
    var freeze = mutableListOf<UserUploadVideoContent>()

    //审核通过的
    var pass = mutableListOf<UserUploadVideoContent>()

    //未审核的
    var unReview = mutableListOf<UserUploadVideoContent>()

    /////是否开启
    var isStart:Int = -1
}
