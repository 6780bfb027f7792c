/*
 * Camera action for the picture dialog: it asks the listener's activity to open the camera.
 */
package com.tellador.customer.teachVideo.manager

class DetailLayoutSetAction(private val owner: DetailLayoutClickListener) : () -> Unit {
    override fun invoke() {
        owner.activity.openCamera()
    }
}
