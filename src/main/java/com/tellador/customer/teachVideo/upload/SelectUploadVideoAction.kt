/*
 * Adapts the activity's selectUploadVideoAction into a parameterless function usable as a
 * callback.
 */
package com.tellador.customer.teachVideo.upload

class SelectUploadVideoAction(
    private val activity: DamagedGoodsVideoUploadActivity
) : () -> Unit {
    override fun invoke() {
        activity.selectUploadVideoAction()
    }

}
