package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 游玩记录中的游戏标签
 */
data class PlayHistoryTagData(
    @SerializedName("name") val name: String? = null
)
