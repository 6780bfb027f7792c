/*
 * Adapts a TechVideoStaticData lambda to androidx Consumer and behaves the same as
 * TechVideoStaticDataConsumer.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.tellador.customer.model.entity.res.TechVideoStaticData

internal class TechVideoStaticDataListener(
    private val callback: (TechVideoStaticData) -> Unit
) :
    Consumer<TechVideoStaticData> {
    override fun accept(t: TechVideoStaticData) {
        callback(t)
    }
}
