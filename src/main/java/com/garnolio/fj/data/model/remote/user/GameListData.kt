package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * PPT 游戏分组
 */
data class GameListData(
    @SerializedName("name") val name: String = "",
    @SerializedName("list") val list: MutableList<GameListData2> = mutableListOf()
)
