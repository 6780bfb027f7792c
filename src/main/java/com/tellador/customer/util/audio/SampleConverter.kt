package com.tellador.customer.util.audio

/**
 * Turns 16-bit PCM samples into doubles in -scale..scale.
 */
object SampleConverter {
    fun toDoubles(scale: Double, samples: ShortArray): DoubleArray =
        DoubleArray(samples.size) { samples[it] * scale / Short.MAX_VALUE }
}
