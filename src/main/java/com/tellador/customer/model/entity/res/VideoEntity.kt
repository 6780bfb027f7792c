/*
 * Holds an image URL, a media URL and two ids, and exposes both URLs after
 * ExtUrlHelper.toActualUrl converts them.
 */
package com.tellador.customer.model.entity.res

import com.tellador.customer.app.AppConfigs.ExtUrlHelper

class VideoEntity {
    var img: String? = null
    var url: String? = null
    var id: Int = -1
    var vid: Int = -1

    /**
     * Each read stores the converted value back into img, so later reads convert an already
     * converted string; a null img is passed as an empty string.
     */
    val actualImgUrl: String
        get() {
            return (ExtUrlHelper.toActualUrl(img?:"").apply {
                img = this
            })
        }

    val actualUrl: String
        get() {
            return (ExtUrlHelper.toActualUrl(url?:"").apply {
                url = this
            })
        }

    override fun toString(): String {
        return "VideoEntity(img=$img, url=$url, id=$id, vid=$vid)"
    }
}
