package com.tellador.customer.util.audio

import java.io.ByteArrayOutputStream

/**
 * The recording buffer [RecordComponent] attaches while recording: it keeps every chunk as
 * little-endian 16-bit PCM at [sampleRate] until [finish].
 */
class PermissionResultHost(val sampleRate: Int) : AudioSink {
    private val pcm = ByteArrayOutputStream()
    @Volatile
    var finished = false
        private set

    override fun canRecord(position: Int): Boolean = !finished

    @Synchronized
    override fun onAudioData(data: ShortArray) {
        data.forEach {
            pcm.write(it.toInt() and 0xff)
            pcm.write(it.toInt() shr 8 and 0xff)
        }
    }

    fun finish() {
        finished = true
    }

    @Synchronized
    fun toByteArray(): ByteArray = pcm.toByteArray()

    /** Length of what was recorded, in milliseconds. */
    fun durationMs(): Long = pcm.size() / 2 * 1000L / sampleRate
}
