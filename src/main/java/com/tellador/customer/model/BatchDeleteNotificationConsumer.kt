package com.tellador.customer.model

import androidx.core.util.Consumer

import com.google.gson.JsonObject
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.net.ApiService

import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Deletes each id with its own request and calls back once, with EmptyResult.DEFAULT, after the
 * whole merged stream completes.
 */
internal class BatchDeleteNotificationConsumer(
    private val ids: List<Int>,
    private val callback: (EmptyResult) -> Unit
) : Consumer<ApiService> {
    override fun accept(api: ApiService) {
        val mediaType = "application/json; charset=UTF-8".toMediaType()
        // Counts delivered responses so completion can tell whether each id produced one.
        var index = 0
        val total = ids.size
        // flatMap merges the requests, so responses may arrive in any order; only their count is
        // checked.
        Observable.fromIterable(ids).flatMap {
            val data = JsonObject().apply {
                addProperty("id", it)
            }
            api.deleteNotificationById(data.toString().toRequestBody(mediaType))
        }.subscribe({
            println("xxxx $it")
            index++
        }, Functions.emptyConsumer(), Action {
            // Report success only when every deletion went through
            if (index == total) {
                callback(EmptyResult.DEFAULT)
            }
        })
    }
}
