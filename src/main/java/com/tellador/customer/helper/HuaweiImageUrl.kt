/*
 * Turns an image or video link into a thumbnail link. Huawei cloud links stay unchanged unless
 * their last path segment maps to a video MIME type, and then only their query is dropped. Every
 * other link goes to OssImageUrl.buildOssThumbUrl together with the size.
 */
package com.tellador.customer.helper

import android.net.Uri
import com.tellador.customer.util.MimeTypeUtils

/**
 *
 * 构建华为云相关的图片链接
 *
 */
object HuaweiImageUrl {
    /** Callers reach the object as HuaweiImageUrl.instance too. */
    @JvmField val instance: HuaweiImageUrl = this

    fun buildThumbUrl(imgUrl: String, width: Int, height: Int): String {
        if (imgUrl.contains("obs.cn") && imgUrl.contains("huaweicloud.com")) {
            val oldUri = Uri.parse(imgUrl)
            val mimeType =
                MimeTypeUtils.getMimeTypeFromPath(
                    oldUri.lastPathSegment ?: ""
                )
            // The size is not used on this branch, so width and height have no effect on Huawei
            // links.
            if (mimeType == null || !mimeType.contains("video")) {
                return imgUrl
            }
            return Uri.parse(imgUrl).buildUpon().run {
                clearQuery()
                toString()
            }
        } else {
            return OssImageUrl.buildOssThumbUrl(
                imgUrl,
                width,
                height
            )
        }
    }

    fun buildThumbUrlByWidth(url: String?, width: Int): String {
        // A null url becomes an empty string, and -1 leaves the height unset because the OSS
        // branch only uses values above zero.
        return buildThumbUrl(url ?: "", width, -1)
    }

    fun buildThumbUrlByHeight(imgUrl: String, height: Int): String {
        return buildThumbUrl(imgUrl, -1, height)
    }
}
