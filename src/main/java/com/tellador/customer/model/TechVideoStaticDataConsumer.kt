/*
 * Bridges a TechVideoStaticData lambda to the androidx Consumer interface, where accept only
 * invokes it with the value.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TechVideoStaticData

internal class TechVideoStaticDataConsumer(
    private val callback: (TechVideoStaticData) -> Unit
) : Consumer<TechVideoStaticData> {
    override fun accept(t: TechVideoStaticData) {
        callback(t)
    }
}
