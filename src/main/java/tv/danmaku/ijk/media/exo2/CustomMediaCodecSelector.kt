/*
 * Supplies decoders in ExoPlayer's default order, except on one device where the list for Dolby
 * Vision or H.265 is reversed. The private constructor leaves the companion DEFAULT instance as
 * the only one.
 */
package tv.danmaku.ijk.media.exo2

import android.media.MediaCodecList
import android.os.Build

import androidx.annotation.RequiresApi

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.MimeTypes

class CustomMediaCodecSelector private constructor() : MediaCodecSelector {
  @Throws(MediaCodecUtil.DecoderQueryException::class)
  override fun getDecoderInfos(
    mimeType: String,
    requiresSecureDecoder: Boolean,
    requiresTunnelingDecoder: Boolean
  ): List<MediaCodecInfo> {
    // Both branches query the same default selector; only this one may reorder the result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      var decoderInfos =
        MediaCodecSelector.DEFAULT.getDecoderInfos(
          mimeType,
          requiresSecureDecoder,
          requiresTunnelingDecoder
        )
      if ((decoderInfos.isNotEmpty())
        && (mimeType == MimeTypes.VIDEO_DOLBY_VISION || mimeType == MimeTypes.VIDEO_H265)
      ) {
        // The reorder applies only when both the product and the model match this exact pair.
        if (Build.PRODUCT == "cactus" && Build.MODEL == "Redmi 6A") {
          // asReversed returns a reversed view, so a list of [A, B] is offered as [B, A] and B is
          // tried first.
          decoderInfos = decoderInfos.asReversed()
        }
      }
      return decoderInfos
    }
    return MediaCodecSelector.DEFAULT.getDecoderInfos(
      mimeType,
      requiresSecureDecoder,
      requiresTunnelingDecoder
    )
  }

  /**
   * 硬解是否支持HEVC
   */
  @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
  fun isH265DecoderSupport() {
    val mcl = MediaCodecList(MediaCodecList.REGULAR_CODECS)
    val codecInfos = mcl.codecInfos
    codecInfos.forEach { info ->
      if (info.name.contains("decoder", true)) {
        if (info.name.contains("hevc", true)) {

        }
      }
    }
  }

  companion object {
    val DEFAULT: MediaCodecSelector = CustomMediaCodecSelector()
  }
}
