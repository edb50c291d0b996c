/*
 * Gson model for one home banner, with its image, jump type, game id and URLs, and sort weight.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * Id fields and sortWeight default to zero, and strings to null.
 */
data class BannerData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("jumpType") val jumpType: String? = null,
    @SerializedName("gameId") val gameId: Long = 0,
    @SerializedName("jumpUrl") val jumpUrl: String? = null,
    @SerializedName("gameUrl") val gameUrl: String? = null,
    @SerializedName("sortWeight") val sortWeight: Int = 0
)
