package com.tellador.customer.websocket

import okio.ByteString.Companion.toByteString
import okhttp3.WebSocket

/**
 * Sends recorded PCM to the recognition socket as binary frames, then the end marker.
 */
class WebSocketSender {
    fun sendAudio(socket: WebSocket, data: ByteArray, length: Int): Boolean =
        socket.send(data.toByteString(0, length))

    fun sendEnd(socket: WebSocket): Boolean = socket.send(END_MARKER)

    companion object {
        const val END_MARKER = "{\"end\":true}"
    }
}
