/*
 * Groups the home index response; its list fields default to empty but stay nullable, so a JSON
 * null can still reach callers.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class HomeIndexData(
    @SerializedName("banners") val banners: List<BannerData>? = emptyList(),
    @SerializedName("vestProduct") val vestProduct: VestProductData? = null,
    @SerializedName("specialPay") val specialPay: SpecialPayData? = null,
    @SerializedName("topRanks") val topRanks: List<TopRankUnlockData>? = emptyList(),
)
