/*
 * Fetches a JSON array from a URL as a list of Gson JsonObject and passes it to the callback,
 * either posted through ThreadUtils.runOnComputation or directly on JsonFetcher's callback thread.
 */
package com.tellador.customer.helper

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tellador.customer.util.ThreadUtils

object MyApiObtain {
    private var baseUrl = ""

    fun loadGsonObjectList(httpUrl: String, runCallbackInMain: Boolean, callback: ((ArrayList<JsonObject>) -> Unit)) {
        // The parameterized token tells Gson the element type, which erasure hides at runtime.
        val typeToken = TypeToken.getParameterized(ArrayList::class.java, JsonObject::class.java)
        JsonFetcher.fetchJson<ArrayList<JsonObject>>(
            httpUrl,
            typeToken
        ) { dataList ->
            if (runCallbackInMain) {
                ThreadUtils.runOnComputation {
                    callback.invoke(dataList)
                }
            } else {
                callback.invoke(dataList)
            }
        }
    }
}
