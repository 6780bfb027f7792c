/*
 * Turns an uploaded image path into a profile update request and returns its Disposable.
 */
package com.tellador.customer.teachVideo.manager

import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import io.reactivex.disposables.Disposable

/**
 * 当封面照片上传成功时

 */
class UploadSuccessHandler(val activity: MineAllVideoManagerActivity,private val teacherId:Int) :
    (String) -> Disposable {
    /**
     * Calls showProgress(false) on the activity's progress util, then builds an UpdateIndustryInfo
     * with the teacher id and the path as backgroundImg. It sends this through
     * VideoSameIndustryModel, with UploadSuccessSaved on success and UploadSuccessError on
     * failure.
     */
    override fun invoke(path: String): Disposable {
        activity.progressUtil.showProgress(false)
        val info = UpdateIndustryInfo().also {
            it.userId = teacherId
            it.backgroundImg = path
        }
        // The same info object is passed to UploadSuccessSaved, so the image it shows is the path
        // that was just sent.
        return VideoSameIndustryModel.instance.updateIndustryInfo(activity, info, UploadSuccessSaved(activity.rootBinding.userUploadPicLabel, activity.rootBinding.headBgView, info), UploadSuccessError)
    }

}
