/*
 * Runs after the new background image has been saved. It hides the upload label, loads the saved
 * image into the header view with rounded corners, and shows a success toast.
 */
package com.tellador.customer.teachVideo.manager

import android.view.View
import android.widget.ImageView
import app.image.loader.ImageLoaderProxy
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.blankj.utilcode.util.ToastUtils

class UploadSuccessSaved(private val uploadPicLabel:View,private val headBgView:ImageView,private val param:UpdateIndustryInfo) : (EmptyResult?)->Unit {
    override fun invoke(it: EmptyResult?) {
        uploadPicLabel.visibility = View.INVISIBLE
        // 9dp is converted to pixels once for each of the first two corner values, and the last
        // two corners are passed as 0.
        val top = AppContextHolder.dpToPxFloat(9f)
        val bottom = AppContextHolder.dpToPxFloat(9f)
        ImageLoaderProxy.instance.loadImageWithCorners(
            headBgView,
            param.backgroundImg ?: "",
            top, bottom, 0f, 0f
        )
        ToastUtils.showShort("封面照片上传成功")
    }
}
