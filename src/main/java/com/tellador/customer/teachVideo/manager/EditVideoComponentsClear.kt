/*
 * A no-argument action that detaches the edit helper by setting its callback to null.
 */
package com.tellador.customer.teachVideo.manager

class EditVideoComponentsClear(private val helper: IndustryVideoEditHelper) : () -> Unit {
    override fun invoke() {
        helper.callback = null
        helper.callback = null
    }
}
