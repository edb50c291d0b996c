package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

/**
 * 插屏广告位开关；enabled 为 "1" 表示开启
 */
data class InterstitialPositionConfig(
    @SerializedName("code") val code: String? = null,
    @SerializedName("enabled") val enabled: String? = null
)
