package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * 特殊付费/排行/新游中的游戏信息
 */
data class SpecialPayGameData(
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
