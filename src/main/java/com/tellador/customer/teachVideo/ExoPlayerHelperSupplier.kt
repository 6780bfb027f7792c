/*
 * Function object that returns the shared ExoPlayerHelper from getInstance; the private
 * constructor leaves the companion instance as the only one.
 */
package com.tellador.customer.teachVideo

import tv.danmaku.ijk.media.exo2.ExoPlayerHelper

class ExoPlayerHelperSupplier private constructor() : () -> ExoPlayerHelper {
    override fun invoke(): ExoPlayerHelper {
        return ExoPlayerHelper.getInstance()
    }

    companion object {
        val instance: ExoPlayerHelperSupplier = ExoPlayerHelperSupplier()
    }
}
