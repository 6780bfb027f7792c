/*
 * Rewrites an OSS video link so that it requests a JPEG snapshot frame at a given height or width.
 * Links without "oss", links that are not video and calls with no positive size are returned
 * unchanged.
 */
package com.tellador.customer.helper

import android.net.Uri
import com.tellador.customer.util.MimeTypeUtils
import com.ixsatix.bclient.stores.util.AppThemeManager

/**
 * 阿里云图片帮助类
 */
object OssImageUrl {

    /**
     * 构建Oss视频截帧预览链接
     * @param imgUrl 原始链接
     * @param width 大于0时生效
     * @param height 大于0时生效
     */
    fun buildOssThumbUrl(imgUrl: String, width: Int, height: Int): String {
        if (imgUrl.contains("oss")) {
            val oldUri = Uri.parse(imgUrl)
            val mimeType =
                MimeTypeUtils.getMimeTypeFromPath(
                    oldUri.lastPathSegment ?: ""
                )
            if (mimeType == null || !mimeType.contains("video")) {
                return imgUrl
            }
            val query = StringBuilder()

            // Height wins when both are positive, and the other side is left for ar_auto to
            // derive.
            val process = if (height > 0 || width > 0) {
                if (height > 0) {
                    "video/snapshot,t_200,f_jpg,h_$height,m_fast,ar_auto"
                } else {
                    "video/snapshot,t_200,f_jpg,w_$width,m_fast,ar_auto"
                }
            } else {
                return imgUrl
            }

            // Parameter names come as a set, so a repeated key appears once, with its first value.
            oldUri.queryParameterNames.forEach { key ->
                if (key == "x-oss-process") {
                    query.append("x-oss-process").append("=").append(process)
                } else {
                    query.append(Uri.encode(key)).append("=").append(Uri.encode(oldUri.getQueryParameter(key)))
                }
                query.append("&")
            }

            // Removes the trailing "&" that the loop adds after each pair.
            if (query.isNotEmpty()) {
                query.deleteCharAt(query.length - 1)
            }

            // For example, ".../a.mp4" with width 200 becomes
            // ".../a.mp4?x-oss-process=video/snapshot,t_200,f_jpg,w_200,m_fast,ar_auto".
            if (oldUri.queryParameterNames.isEmpty()) {
                query.append("x-oss-process").append("=").append(process)
            }
            val newUrl = Uri.parse(imgUrl).buildUpon().run {
                // encodedQuery inserts the text as written, so the slash and commas of the process
                // value are not escaped again.
                encodedQuery(query.toString())
                toString()
            }
            // The rewritten URL is printed only while the material theme is enabled.
            if (AppThemeManager.instance.isMaterialThemeEnabled) {
                println("OssPreviewUrlProcess # url = $newUrl")
            }
            return newUrl
        } else {
            return imgUrl
        }
    }
}
