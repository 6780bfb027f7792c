/*
 * Draws a spinning loading image on a TextureView from a background coroutine, one frame about
 * every 10 ms, each rotated 15 degrees further than the last. The loop starts when the surface
 * becomes available. The running flag pauses the loop while it is set; stop, attach and detach
 * clear the flag and send a wake signal through a conflated channel to resume it. The loop ends
 * when no canvas can be locked or any drawing step throws.
 */
package com.tellador.customer.view.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import com.tellador.customer.R
import com.ixsatix.bclient.stores.enhance.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextureView(context, attrs) {

    private var rotation = 0f
    private var running = false
    private var rotateJob: Job? = null
    /**
     * Conflated, so repeated trySend calls never suspend and collapse into at most one pending
     * wake-up.
     */
    private val wakeSignal = Channel<Unit>(Channel.CONFLATED)

    init {
        isOpaque = false
        background
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                startRotation()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {

            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

    }

    /**
     * Setting the flag pauses drawing at the loop's next check; stop resumes it.
     */
    fun start() {
        running = true
    }

    fun stop() {
        running = false
        wakeSignal.trySend(Unit)
    }


    fun startRotation() {
        val drawable = ResourceHelper.getDrawable(R.mipmap.custom_loading)!!
        // Runs on Dispatchers.Default so drawing does not block the main thread; each call
        // launches a new loop and keeps only the latest job.
        rotateJob = CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                if (running) {
                    // Suspends the coroutine while running stays set; a wake signal left over from
                    // an earlier stop is consumed and the wait resumes.
                    while (running) {
                        wakeSignal.receive()
                    }
                }
                try {
                    // A null canvas, as when the surface is no longer available, ends the loop.
                    val canvas = lockCanvas() ?: break
                    val px = canvas.width / 2f
                    val py = canvas.height / 2f
                    // The modulo keeps the angle within one turn; for example, a stored 375 draws
                    // at 15 degrees.
                    canvas.rotate(rotation % 360, px, py);
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    rotation = (rotation + 15)
                    unlockCanvasAndPost(canvas)
                    delay(10)
                } catch (throwable: Throwable) {
                    println("xxxx rotate thread exist....")
                    break
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching clears running and wakes the waiting drawing loop, so the animation draws on
        // attach.
        stop()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Wakes the drawing loop so it does not stay waiting once the view leaves the window.
        running = false
        wakeSignal.trySend(Unit)
    }
}
