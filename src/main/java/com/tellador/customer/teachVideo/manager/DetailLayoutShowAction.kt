/*
 * Album action for the picture dialog: it asks the listener's activity to open the albums.
 */
package com.tellador.customer.teachVideo.manager

class DetailLayoutShowAction(private val owner : DetailLayoutClickListener) : () -> Unit {
    override fun invoke() {
        owner.activity.openAlbums()
    }
}
