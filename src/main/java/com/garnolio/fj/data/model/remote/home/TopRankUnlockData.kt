package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 排行榜（rankCode 为 "love" 或 "horror"）及其解锁状态
 */
data class TopRankUnlockData(
    @SerializedName("rankCode") val rankCode: String? = null,
    @SerializedName("unlocked") val unlocked: Boolean? = null,
    @SerializedName("games") val games: List<SpecialPayGameData>? = emptyList()
)
