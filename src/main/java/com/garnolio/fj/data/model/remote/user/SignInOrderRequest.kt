/*
 * Sends the account type and payment channel for a sign-in order; either may be null.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class SignInOrderRequest(
     @SerializedName("accountType")
    val accountType: String? = null,
 @SerializedName("payChannel")
    val payChannel: String? = null
)
