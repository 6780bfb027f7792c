package com.tellador.customer.util.audio

import android.content.Context
import java.io.File
import kotlin.math.log10

object AudioUtils {
    /** Decibels of an amplitude relative to full scale, floored at 0 for silence. */
    fun toDb(amplitude: Double): Double =
        if (amplitude <= 0.0) 0.0 else maxOf(0.0, 20 * log10(amplitude * Short.MAX_VALUE))

    /** The folder recordings are kept in, created when missing. */
    fun createVoiceFolder(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "voice").apply { mkdirs() }
}
