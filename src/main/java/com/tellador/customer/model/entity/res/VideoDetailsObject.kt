/*
 * Holds raw Gson JSON for video details and a video list, both nullable.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.JsonObject

/**
 * 视频详情拓展对象
 *
 */
class VideoDetailsObject{
    var details:JsonObject?=null
    var videoList:List<JsonObject>?=null
}
