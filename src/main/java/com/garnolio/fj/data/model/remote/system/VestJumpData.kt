/*
 * Gson-mapped model whose JSON keys match the property names; every field defaults to null when
 * its key is absent.
 */
package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

data class VestJumpData(
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("userId") val userId: Long? = null,
    @SerializedName("appName") val appName: String? = null,
    @SerializedName("icon") val icon: String? = null
)
