package com.tellador.customer.util.audio

/**
 * Receives the chunks an [AudioRecorder] captures.
 */
interface AudioSink {
    /** Whether this sink takes the chunk that starts at sample [position]. */
    fun canRecord(position: Int): Boolean

    fun onAudioData(data: ShortArray)
}
