/*
 * Bridges a Kotlin lambda to the androidx Consumer interface, handing each TechVideoStaticData to
 * the callback without inspecting or altering it.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.TechVideoStaticData

internal class TechVideoStaticConsumer(val callback:(TechVideoStaticData)->Unit):Consumer<TechVideoStaticData> {
    override fun accept(t: TechVideoStaticData) {
        callback.invoke(t)
    }
}
