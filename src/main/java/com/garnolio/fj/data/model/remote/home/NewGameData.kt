/*
 * Holds one game entry with its ad and unlock flags, parsed by Gson.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * The flags default to false and game defaults to null.
 */
data class NewGameData(
    @SerializedName("needAd") val needAd: Boolean = false,           // 是否需要广告
    @SerializedName("unlocked") val unlocked: Boolean = false,       // 是否解锁
    @SerializedName("game") val game: SpecialPayGameData? = null     // 游戏信息
)
