/*
 * Shared singleton String callback whose invoke body is empty, so messages are discarded.
 */
package com.tellador.customer.teachVideo

internal class ShouldAddRecentPlayRecordMessage : (String) -> Unit {
    companion object {
        val instance = ShouldAddRecentPlayRecordMessage()
    }

    override fun invoke(it: String) {

    }

}
