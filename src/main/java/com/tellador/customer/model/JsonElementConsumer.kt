/*
 * Bridges a Kotlin lambda to AndroidX Consumer for Gson JsonElement values, and accept calls the
 * lambda with each one.
 */
package com.tellador.customer.model

import androidx.core.util.Consumer
import com.google.gson.JsonElement

private class JsonElementConsumer(val callback:(JsonElement)->Unit) :
    Consumer<JsonElement> {
    override fun accept(t: JsonElement) = callback(t)
}
