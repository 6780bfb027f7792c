/*
 * Builds the success handler for a cover image upload. It ignores the empty response, toasts a
 * success message and loads the new background image into the detail activity's header view. Two
 * corners are rounded by 9dp and two are left square.
 */
package com.tellador.customer.teachVideo.newwork

import app.image.loader.ImageLoaderProxy
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.util.ToastUtil
import com.ixsatix.bclient.stores.enhance.AppContextHolder

private fun coverImageUploadSuccess(activity: ClickSeeUserVideoDetailActivity, param: UpdateIndustryInfo): (EmptyResult) -> Unit = {
            ToastUtil.show("封面照片上传成功")
            val corner = AppContextHolder.dpToPxFloat(9f)
            ImageLoaderProxy.loadImageWithCorners(activity.rootBinding.headBgView, param.backgroundImg?:"",corner,corner,0f,0f)
        }
