package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 专区/搜索列表中的游戏；type 缺省为 null
 */
data class ZoneGameData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("type") val type: Int? = null,
    @SerializedName("startUrl") val startUrl: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("tagList") val tagList: List<GameTagData>? = emptyList()
)
