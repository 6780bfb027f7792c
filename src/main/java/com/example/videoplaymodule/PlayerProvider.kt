/*
 * Supplies a SimpleExoPlayer to callers through a single getter.
 */
package com.example.videoplaymodule

import com.google.android.exoplayer2.SimpleExoPlayer

interface PlayerProvider {
    fun getPlayer(): SimpleExoPlayer
}
