package com.tellador.customer.model

import androidx.core.util.Consumer

import com.google.gson.JsonObject
import com.tellador.customer.app.AppConfigs
import com.tellador.customer.model.entity.res.EmptyResult
import com.tellador.customer.model.net.ApiService
import com.tellador.customer.model.net.ExceptionHandler

import io.reactivex.Observable
import io.reactivex.functions.Action

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Deletes each id with its own request and calls back once: with EmptyResult.DEFAULT after the
 * whole merged stream completes with every deletion accepted, else failed with the error's message.
 */
internal class BatchDeleteNotificationConsumer(
    private val ids: List<Int>,
    private val callback: (EmptyResult) -> Unit,
    private val failed: (String) -> Unit
) : Consumer<ApiService> {
    override fun accept(api: ApiService) {
        val mediaType = "application/json; charset=UTF-8".toMediaType()
        // Counts accepted deletions so completion can tell whether each id went through; a refusal
        // keeps its message.
        var index = 0
        var refusal = ""
        val total = ids.size
        // flatMap merges the requests, so responses may arrive in any order; only the count of
        // accepted ones is checked.
        Observable.fromIterable(ids).flatMap {
            val data = JsonObject().apply {
                addProperty("id", it)
            }
            api.deleteNotificationById(data.toString().toRequestBody(mediaType))
        }.subscribe({
            println("xxxx $it")
            if (it.status == AppConfigs.StatusCodes.ZERO) index++ else refusal = it.message ?: ""
        }, {
            failed(ExceptionHandler.toResponseThrowable(it).message ?: "")
        }, Action {
            // Report success only when every deletion went through
            if (index == total) {
                callback(EmptyResult.DEFAULT)
            } else {
                failed(refusal)
            }
        })
    }
}
