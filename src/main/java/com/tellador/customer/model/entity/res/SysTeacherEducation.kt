/*
 * Holds one label and value pair read from JSON, and both can be null.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class SysTeacherEducation {

    @SerializedName("dictLabel")
    var dictLabel: String? = null

    @SerializedName("dictValue")
    var dictValue: String? = null

}
