/*
 * Wraps a sign-in configuration response in a success code, an optional detail and a message,
 * defaulting to 0 and null when fields are missing.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class SignInConfigData(
    @SerializedName("success")
    val success: Int = 0,
    @SerializedName("data")
    val data: SignInConfigDetail? = null,
    @SerializedName("msg")
    val msg: String? = null
)
