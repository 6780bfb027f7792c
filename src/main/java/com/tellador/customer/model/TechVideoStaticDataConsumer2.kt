/*
 * Works the same way as TechVideoStaticConsumer: each accepted TechVideoStaticData goes to the
 * callback exactly as received.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer

import com.tellador.customer.model.entity.res.TechVideoStaticData

internal class TechVideoStaticDataConsumer2(val callback:(TechVideoStaticData)->Unit):Consumer<TechVideoStaticData> {
    override fun accept(t: TechVideoStaticData) {
        callback(t)
    }
}
