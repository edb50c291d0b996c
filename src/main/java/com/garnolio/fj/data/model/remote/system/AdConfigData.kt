package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

/**
 * 广告 SDK 配置；为空的字段沿用 ad.Config 的默认值
 */
data class AdConfigData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("appId") val appId: String? = null,
    @SerializedName("appKey") val appKey: String? = null,
    @SerializedName("rewardPlacementID") val rewardPlacementID: String? = null,
    @SerializedName("insertAdId") val insertAdId: String? = null,
    @SerializedName("feedPlacementID") val feedPlacementID: String? = null,
    @SerializedName("bannerAdId") val bannerAdId: String? = null,
    @SerializedName("splashAdId") val splashAdId: String? = null,
    @SerializedName("csjSplashAdId") val csjSplashAdId: String? = null
)
