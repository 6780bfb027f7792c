/*
 * A stateless singleton that fits anywhere an (EmptyLayoutHelper.Builder) -> Unit is expected;
 * invoking it only calls hideEmpty on the builder.
 */
package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.common.EmptyLayoutHelper

/**
 * From `IndustryVideoListFragment.initEmptyLayout`.
 */
object EmptyLayoutConfigurator : (EmptyLayoutHelper.Builder) -> Unit {
    override fun invoke(builder: EmptyLayoutHelper.Builder) {
        configure(builder)
    }

    private fun configure(emptyLayoutHelper: EmptyLayoutHelper.Builder) {
        emptyLayoutHelper.hideEmpty()
    }
}
