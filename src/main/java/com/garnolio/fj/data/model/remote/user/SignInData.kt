/*
 * Wraps a sign-in result in the same success, data and msg shape as the configuration response,
 * with SignInDetail as its payload.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class SignInData(
    @SerializedName("success")
    val success: Int = 0,
    @SerializedName("data")
    val data: SignInDetail? = null,
    @SerializedName("msg")
    val msg: String? = null
)
