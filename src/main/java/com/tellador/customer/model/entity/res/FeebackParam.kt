/*
 * Holds a feedback submission: a contact phone, a name, a description, an image and a user id.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class FeebackParam {
    /**
     * Each JSON key is fixed by SerializedName, so renaming the property does not change the key.
     */
    @SerializedName("tel")
    var tel: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("img")
    var img: String? = null

    @SerializedName("userId")
    var userId: Int = 0
}
