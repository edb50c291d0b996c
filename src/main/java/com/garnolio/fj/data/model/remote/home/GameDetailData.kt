/*
 * Gson model for one game's detail record, with its text and URL fields plus nested lists of
 * GameTagData, GameVideoData and GameScreenshotData entries.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * The three lists are nullable even though they default to empty, so a JSON null can still reach
 * them; check for null before iterating.
 */
data class GameDetailData(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("logo") val logo: String? = null,
    @SerializedName("banner") val banner: String? = null,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("startUrl") val startUrl: String? = null,
    @SerializedName("introduction") val introduction: String? = null,
    @SerializedName("tagList") val tagList: List<GameTagData>? = emptyList(),
    @SerializedName("videoList") val videoList: List<GameVideoData>? = emptyList(),
    @SerializedName("logobList") val logobList: List<GameScreenshotData>? = emptyList(),
    @SerializedName("specialPay") val specialPay: Boolean = false
)
