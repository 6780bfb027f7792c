/*
 * Guesses a MIME type from a path's extension, using the platform table first and a small local
 * map as the fallback.
 */
package com.tellador.customer.util

import android.webkit.MimeTypeMap
import java.util.Locale

object MimeTypeUtils {
    private val extensionMimeMap = hashMapOf<String, String>("flv" to "video/x-flv")
    @JvmStatic
    fun getMimeTypeFromPath(filePath: String): String? {
        var extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        if (extension.isNotEmpty()) {
            extension = extension.lowercase(Locale.getDefault())
        }
        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // For example, "clip.FLV" lowercases to "flv"; if the platform has no entry, the map
        // yields "video/x-flv".
        if (mimeType.isNullOrEmpty()) {
            mimeType = extensionMimeMap[extension ?: ""]
        }
        return mimeType
    }
}
