package com.tellador.customer.websocket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The speech-recognition connection: opens a WebSocket to the recognition server (the system
 * property "speech.recognize.url"), hands the open socket to the caller, and publishes each
 * result the server sends as a [RecognizeResult].
 */
object WebSocketEcho : WebSocketListener() {
    class RecognizeResult {
        var result: String? = null
        var finalResult: String? = null
        var isFinal: Boolean = false

        override fun toString(): String = "RecognizeResult(result=$result, finalResult=$finalResult)"
    }

    private val client by lazy { OkHttpClient() }
    private val gson = Gson()
    private val recognizeResult = MutableLiveData<RecognizeResult>()
    private var onSocketOpen: ((WebSocket) -> Unit)? = null

    fun serverUrl(): String = System.getProperty("speech.recognize.url", "ws://localhost:8765/recognize")

    fun setOnSocketOpen(callback: (WebSocket) -> Unit) {
        onSocketOpen = callback
    }

    fun startRecognition(): WebSocket =
        client.newWebSocket(Request.Builder().url(serverUrl()).build(), this)

    /** Drops the last result; observers get null, which they skip. */
    fun clearRecognizeResult() {
        recognizeResult.postValue(null)
    }

    fun observeRecognizeResult(owner: LifecycleOwner, observer: Observer<RecognizeResult>) {
        recognizeResult.observe(owner, observer)
    }

    fun removeRecognizeObserver(owner: LifecycleOwner) {
        recognizeResult.removeObservers(owner)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        onSocketOpen?.invoke(webSocket)
    }

    /** A message is JSON with "result" (text so far) and "isFinal"; the final text is kept. */
    override fun onMessage(webSocket: WebSocket, text: String) {
        val result = runCatching { gson.fromJson(text, RecognizeResult::class.java) }.getOrNull() ?: return
        if (result.isFinal) {
            result.finalResult = result.result
            webSocket.close(1000, null)
        }
        recognizeResult.postValue(result)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        println("xxxx speech recognition connection failed: ${t.message}")
        recognizeResult.postValue(RecognizeResult().apply {
            result = ""
            finalResult = ""
            isFinal = true
        })
    }
}
