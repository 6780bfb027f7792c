/*
 * When run, writes the deserve and no-deserve counts from a JSON object into the row's two count
 * views. A missing key or a non-object element throws instead of defaulting.
 */
package com.tellador.customer.teachVideo.function

import com.google.gson.JsonElement
import com.tellador.customer.databinding.RecyclerviewItemSlightFlowsBinding

internal class SetDeserveCountRunnable(
    private val ele: JsonElement,
    private val binding: RecyclerviewItemSlightFlowsBinding
) : Runnable {
    override fun run() {
        val deser = ele.asJsonObject["noDeserveCount"].asInt
        val deserCount = ele.asJsonObject["deserveCount"].asInt
        binding.deserverCountTv.text = deserCount.toString()
        binding.noDerserverCountTv.text = deser.toString()
    }
}
