/*
 * Forms a pay order request body, and Gson writes each property under its annotated key.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * Price is a non-null String that defaults to empty, and both type fields may be null.
 */
data class PayOrderRequest(
    @SerializedName("packageId")
    val packageId: Int = 0,
    @SerializedName("price")
    val price: String = "",
    @SerializedName("accountType")
    val accountType: String? = null,
    @SerializedName("memberType")
    val memberType: String? = null
)
