/*
 * Returns the user's updated sign data map and a duration, defaulting to null and 0 when absent.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class SignInDetail(
    @SerializedName("user_sign_data")
    val userSignData: Map<String, String>? = null,
    @SerializedName("duration")
    val duration: Int = 0
)
