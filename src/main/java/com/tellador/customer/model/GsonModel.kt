/*
 * Holds one shared Gson in a lazily created singleton, reached through several equivalent
 * accessors, with thin JSON encode and decode wrappers.
 */
package com.tellador.customer.model

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * gson module
 */
class GsonModel {
    val gson = Gson()

    companion object {
        @JvmStatic
        val instance: GsonModel by lazy { GsonModel() }

        /** The same instance, under the names the other callers use. */
        val instanceLazy: GsonModel
            @JvmName("instanceLazy") get() = instance

        @JvmStatic
        fun getInstanceLazy(): GsonModel = instance

        // The property instance already compiles to getInstance(), so this function needs another
        // JVM name.
        @JvmName("instanceFromKotlin")
        fun getInstance(): GsonModel = instance
    }

    fun <T> fromJson(s: String?, c: Class<T>?): T {
        return gson.fromJson(s, c)
    }

    fun <T> fromJsonSafe(s: String?, type: Type?): T? {
        // Any exception from parsing becomes null.
        return runCatching { gson.fromJson<T>(s, type) }.getOrNull()
    }

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }
}
