package com.garnolio.fj.data.model.remote.ad

import com.google.gson.annotations.SerializedName

/**
 * 前置广告页和导流弹窗的配置
 */
data class AdData(
    @SerializedName("numberOfAds") val numberOfAds: Int? = null,
    @SerializedName("imageJson") val imageJson: String? = null,
    @SerializedName("progressImageJson") val progressImageJson: String? = null,
    @SerializedName("imageAdCountJson") val imageAdCountJson: String? = null,
    @SerializedName("titleOfAds") val titleOfAds: String? = null,
    @SerializedName("isMinor") val isMinor: String? = null,
    @SerializedName("buttonCooldown") val buttonCooldown: Int? = null,
    @SerializedName("floatingTrafficDownloadUrl") val floatingTrafficDownloadUrl: String? = null,
    @SerializedName("floatingTrafficIcon") val floatingTrafficIcon: String? = null,
    @SerializedName("adultPromptText") val adultPromptText: String? = null,
    @SerializedName("combineInterstitial") val combineInterstitial: String? = null,
    @SerializedName("preJumpDefaultImage") val preJumpDefaultImage: String? = null,
    @SerializedName("preJumpImage") val preJumpImage: String? = null,
    @SerializedName("dialogTitle") val dialogTitle: String? = null,
    @SerializedName("dialogPromptText") val dialogPromptText: String? = null,
    @SerializedName("buttonCopyText") val buttonCopyText: String? = null,
    @SerializedName("jumpLinks") val jumpLinks: List<JumpLinks>? = emptyList()
)
