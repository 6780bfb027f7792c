/*
 * Runs when a reloaded video page arrives. It first disposes the fragment's refresh-timeout
 * disposable through DisposableHelper, then hands the whole page result to setVideoData.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.model.entity.res.PageInfoResult
import com.ixsatix.bclient.stores.enhance.DisposableHelper

class LoadVideoSuccessHandler(private val outer: LoadVideoListDataUnit) :
    (PageInfoResult<LessonContentModel>) -> Unit {
    override fun invoke(it: PageInfoResult<LessonContentModel>) {
        DisposableHelper.instance.dispose(getRefreshTimeoutDisposable(outer.fragment))
        outer.fragment.setVideoData(it)
    }
}
