/*
 * Maps a JSON label and value entry with a permission flag. has starts at 1, and isEnable is true
 * only when has is exactly 1, so a value such as 2 counts as disabled.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class StageItem {

    @SerializedName("dictLabel")
    var dictLabel: String? = null

    @SerializedName("dictValue")
    var dictValue: String? = null

    /**
     * 是否达到资格，1代表有权限，0代表没有权限
     */
    @SerializedName("has")
    var has = 1

    /**
     * 是否可用
     */
    val isEnable get() = has == 1

}
