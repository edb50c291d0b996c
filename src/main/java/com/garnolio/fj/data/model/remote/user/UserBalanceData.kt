/*
 * Holds a balance response mapped by Gson: a numeric success flag, optional detail payload, and
 * message.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class UserBalanceData(
    @SerializedName("success") val success: Int = 0,
    @SerializedName("data") val data: UserBalanceDetail? = null,
    @SerializedName("msg") val msg: String? = null
)
