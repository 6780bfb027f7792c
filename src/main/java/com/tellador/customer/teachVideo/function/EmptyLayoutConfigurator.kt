package com.tellador.customer.teachVideo.function

import com.ixsatix.bclient.stores.common.EmptyLayoutHelper

/**
 * From `IndustryVideoListFragment.initEmptyLayout`.
 */
object EmptyLayoutConfigurator : (EmptyLayoutHelper.Builder) -> Unit {
    override fun invoke(p1: EmptyLayoutHelper.Builder) {
        configure(p1)
    }

    private fun configure(emptyLayoutHelper: EmptyLayoutHelper.Builder) {
        // Only hides the empty view and changes nothing else on the builder.
        emptyLayoutHelper.hideEmpty()
    }
}
