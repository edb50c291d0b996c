package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 首页特殊付费游戏及其解锁状态
 */
data class SpecialPayData(
    @SerializedName("unlocked") val unlocked: Boolean? = null,
    @SerializedName("game") val game: SpecialPayGameData? = null
)
