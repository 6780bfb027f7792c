/*
 * Shared singleton callback that takes an EmptyResult; its invoke body is empty, so every result
 * is ignored.
 */
package com.tellador.customer.teachVideo

import com.tellador.customer.model.entity.res.EmptyResult

internal class ShouldAddRecentPlayRecordResult : (EmptyResult) -> Unit {
    companion object {
        val instance = ShouldAddRecentPlayRecordResult()
    }

    override fun invoke(it: EmptyResult) {
    }

}
