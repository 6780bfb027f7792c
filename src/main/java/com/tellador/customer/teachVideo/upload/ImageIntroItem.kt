package com.tellador.customer.teachVideo.upload

import com.google.gson.annotations.SerializedName

/**
 * 图文的Model
 */
class ImageIntroItem(
    @SerializedName("img")
    val imageUrl: String = "",
    @SerializedName("intro")
    val intro: String = ""
)
