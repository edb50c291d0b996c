/*
 * Holds one payment method as Gson parses it from JSON, with each property bound to the key named
 * in its SerializedName annotation.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing numeric key reads as 0 and a missing text key reads
 * as null.
 */
data class PayMethodData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("selected")
    val selected: Int = 0,
    @SerializedName("show")
    val show: Int = 0,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("accountType")
    val accountType: String? = null,
    @SerializedName("payChannel")
    val payChannel: String? = null
)
