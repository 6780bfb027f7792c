/*
 * Runs once an image upload yields a path. It calls showProgress(false) on the activity's progress
 * util, builds an UpdateIndustryInfo for the given teacher with that path as the background image,
 * and sends it through updateIndustryInfo. UploadSuccessSaved receives the upload label, the
 * header view and the request. The Disposable returned by that call, possibly null, is passed back
 * so the caller can cancel the request.
 */
package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.teachVideo.manager.UploadSuccessError
import com.tellador.customer.teachVideo.manager.UploadSuccessSaved
import io.reactivex.disposables.Disposable

class UploadSuccessHandler(
    val activity: ClickSeeUserVideoDetailActivity,
    private val teacherId: Int
) : Function1<String, Disposable?> {
    override fun invoke(path: String): Disposable? {
        activity.progressUtil.showProgress(false)
        val param = UpdateIndustryInfo()
        param.userId = teacherId
        param.backgroundImg = path
        return VideoSameIndustryModel.updateIndustryInfo(activity, param,
            UploadSuccessSaved(activity.rootBinding.userUploadPicLabel, activity.rootBinding.headBgView, param), UploadSuccessError
        )
    }
}
