/*
 * Holds one teacher's profile, common friends, detail record and video lessons. Most fields are
 * nullable. avatarUrl, teacherName and teacherIntro default to empty strings, and hasAdd defaults
 * to 0.
 */
package com.tellador.customer.model.entity.res

class VideoTeacherCoursesData {
    var backgroundImg: String? = null
    var avatarUrl: String = ""
    var city: String? = null
    var commonFriend: List<MineFriendListResult.FriendContent>? = null
    var courseType: String? = null
    var education: String? = null
    var employeeImg: String? = null
    var hasAdd: Int = 0
    var innovateImg: String? = null
    var myIntro: String? = null
    var peerTrade: String? = null
    var school: String? = null
    var stage: String? = null
    var teacherName: String = ""
    var teacherIntro: String = ""
    var teacherDetail: TeacherDetailResult? = null
    var videoList: List<LessonContentModel>? = null
}
