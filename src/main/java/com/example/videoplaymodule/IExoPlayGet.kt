/*
 * Lets a page reach the host's player without knowing the host's class.
 */
package com.example.videoplaymodule

import com.google.android.exoplayer2.SimpleExoPlayer

/** A host (activity) that owns the player its video pages share. */
interface IExoPlayGet {
    fun getPlayer(): SimpleExoPlayer
}
