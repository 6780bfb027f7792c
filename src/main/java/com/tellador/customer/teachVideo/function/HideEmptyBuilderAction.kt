/*
 * A function object that calls hideEmpty on the EmptyLayoutHelper.Builder it receives and does
 * nothing else.
 */
package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.common.EmptyLayoutHelper

object HideEmptyBuilderAction : (EmptyLayoutHelper.Builder) -> Unit {
    override fun invoke(builder: EmptyLayoutHelper.Builder) {
        builder.hideEmpty()
    }
}
