/*
 * Bundles an optional user detail with an optional list of lesson videos.
 */
package com.tellador.customer.model.entity.res

class IndustryContentResult {
    var userDetail: UserCenterInfoResult.UserInfoDetail? = null

    var videoList: List<LessonContentModel>? = null
}
