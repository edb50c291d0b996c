package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 马甲包产品信息
 */
data class VestProductData(
    @SerializedName("packageName") val packageName: String? = null,
    @SerializedName("appName") val appName: String? = null,
    @SerializedName("icon") val icon: String? = null
)
