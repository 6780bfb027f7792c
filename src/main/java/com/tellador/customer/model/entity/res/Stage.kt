/*
 * Maps a JSON object holding a name and its StageItem list, which defaults to empty.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class Stage {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("content")
    var content: List<StageItem> = emptyList()
}
