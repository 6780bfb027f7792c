/*
 * Handles a loaded teacher course response. It stores the data, copies the teacher fields into the
 * activity's teacherDetail, creating one if there is none, and binds them. It then sends either
 * the video list or a single empty placeholder item to the lesson list adapter, with a refresh
 * action that runs once the list is committed.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.TeacherDetailResult
import com.tellador.customer.model.entity.res.VideoTeacherCoursesData

class LoadHttpDataCallback(val activity: MineAllVideoManagerActivity) : (VideoTeacherCoursesData) -> Unit {
    override fun invoke(it: VideoTeacherCoursesData) {
        activity.teacherCoursesData = it
        (activity.teacherDetail ?: kotlin.run {
            TeacherDetailResult().also { newDetail -> activity.teacherDetail = newDetail }
        }).also { detailResult ->
            detailResult.avatarUrl = it.avatarUrl
            detailResult.name = it.teacherName
            detailResult.courseType = it.courseType
            detailResult.stage = it.stage
            // city is copied into both address and city, and school into both graduateInstitutions
            // and school, below.
            detailResult.address =it.city
            detailResult.education =it.education
            detailResult.graduateInstitutions = it.school
            detailResult.hasAdd = it.hasAdd
            detailResult.backgroundImg = it.backgroundImg
            detailResult.city = it.city
            detailResult.school = it.school
            detailResult.peerTrade = it.peerTrade
            detailResult.teacherIntro = it.myIntro
            detailResult.innovateImg = it.innovateImg
        }
        activity.bindTeacherDetail()
        // pageLoading becomes true when the list is null or empty and false when it has items.
        activity.pageLoading = it.videoList.isNullOrEmpty()
        if (!it.videoList.isNullOrEmpty()) {
            activity.lessonListPlayAdapterHelper.submitListData(
                it.videoList!!,
                onCommitted = LoadHttpDataListRefreshAction(this)
            )
        } else {
            // A null or empty list is replaced by one empty LessonContentModel, so the adapter
            // shows a single empty entry instead of nothing.
            activity.lessonListPlayAdapterHelper.submitListData(
                mutableListOf(LessonContentModel.CREATOR.getEmpty()),
                onCommitted = LoadHttpDataEmptyRefreshAction(this)
            )
        }
    }
}
