package com.tellador.customer.teachVideo.newwork

import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import io.reactivex.disposables.Disposable

/**
 * Runs once a cover image upload has produced a path; sets that path as the background image for
 * this teacher's industry info.
 */
class UploadSuccessHandler(
    private val activity: ClickSeeUserVideoDetailActivity,
    private val teacherId: Int
) : Function1<String, Disposable?> {
    override fun invoke(path: String): Disposable? {
        // Passing false is expected to hide the progress shown while uploading, before the update
        // request starts.
        ClickSeeUserVideoDetailActivity.progressUtilOf(activity).showProgress(false)
        val param = UpdateIndustryInfo()
        param.userId = teacherId
        param.backgroundImg = path
        // The returned Disposable lets the caller cancel the pending update request.
        return VideoSameIndustryModel.updateIndustryInfo(activity, param,
            ApplyCoverImageCallback(this, param), ShowToastCallback
        )
    }
}
