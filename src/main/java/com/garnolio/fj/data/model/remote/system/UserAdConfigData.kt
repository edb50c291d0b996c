package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

/**
 * 一类用户（会员或普通）的广告策略
 */
data class UserAdConfigData(
    @SerializedName("pageInterstitialPages") val pageInterstitialPages: List<PageInterstitialPages>? = emptyList(),
    @SerializedName("interstitialPositionConfig") val interstitialPositionConfig: List<InterstitialPositionConfig>? = emptyList(),
    @SerializedName("pageInterstitialAdEnabled") val pageInterstitialAdEnabled: Boolean = false,
    @SerializedName("bannerAdEnabled") val bannerAdEnabled: Boolean = false,
    @SerializedName("feedAdEnabled") val feedAdEnabled: Boolean = false,
    @SerializedName("rewardAdEnabled") val rewardAdEnabled: Boolean = false,
    @SerializedName("globalInterstitialAdEnabled") val globalInterstitialAdEnabled: Boolean = false,
    @SerializedName("cycleDays") val cycleDays: Int? = null,
    @SerializedName("cycleRounds") val cycleRounds: Int? = null
)
