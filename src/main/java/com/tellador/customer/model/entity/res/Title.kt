/*
 * Holds one dictionary entry: its value, display label and an integer has flag.
 */
package com.tellador.customer.model.entity.res

import com.google.gson.annotations.SerializedName

class Title {
    @SerializedName("dictValue")
    var dictValue:String?=null
    @SerializedName("dictLabel")
    var dictLabel:String?=null

    @SerializedName("has")
    var has=0
}
