/*
 * Builds the default video renderers and then adds an FFmpeg video renderer, which is loaded by
 * reflection so the app still runs when that extension is not on the classpath.
 */
package tv.danmaku.ijk.media.exo2

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoRendererEventListener

import java.util.ArrayList

class CustomRendererFactory(context: Context) : DefaultRenderersFactory(context) {
  override fun buildVideoRenderers(
    context: Context,
    extensionRendererMode: Int,
    mediaCodecSelector: MediaCodecSelector,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    allowedVideoJoiningTimeMs: Long,
    out: ArrayList<Renderer>
  ) {
    super.buildVideoRenderers(
      context,
      extensionRendererMode,
      mediaCodecSelector,
      enableDecoderFallback,
      eventHandler,
      eventListener,
      allowedVideoJoiningTimeMs,
      out
    )
    // With PREFER, FFmpeg goes just before the last renderer super added; otherwise it is
    // appended. For example, with three renderers in out, PREFER inserts at index 2 and any other
    // mode inserts at 3.
    var extensionRendererIndex: Int = out.size
    if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
      extensionRendererIndex--
    }
    try {
      val clazz =
        Class.forName("com.google.android.exoplayer2.ext.ffmpeg.FfmpegVideoRenderer")
      // The lookup must match the renderer's (long, Handler, VideoRendererEventListener, int)
      // constructor exactly.
      val constructor = clazz.getConstructor(
        java.lang.Long.TYPE,
        Handler::class.java,
        VideoRendererEventListener::class.java,
        Integer.TYPE
      )
      val renderer = constructor
        .newInstance(allowedVideoJoiningTimeMs, eventHandler, eventListener, 50) as Renderer
      out.add(extensionRendererIndex, renderer)
      Log.i("DefaultRenderersFactory", "Loaded FfmpegVideoRenderer.")
    } catch (e: ClassNotFoundException) {
      // Expected if the app was built without the video renderer extension.
    } catch (e: Exception) {
      // Any failure other than a missing class, such as an absent constructor, aborts renderer
      // building.
      throw RuntimeException("Error instantiating FfmpegVideoRenderer extension", e)
    }
  }
}
