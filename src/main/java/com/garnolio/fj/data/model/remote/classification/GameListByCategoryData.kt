/*
 * Gson model for one page of games in a category, with page size, current page number and total.
 */
package com.garnolio.fj.data.model.remote.classification

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a zero count or empty record list may mean the value was missing.
 */
data class GameListByCategoryData(
    @SerializedName("size") val size: Int = 0,
    @SerializedName("records") val records: List<GameByCategoryData> = emptyList(),
    @SerializedName("current") val current: Int = 0,
    @SerializedName("total") val total: Int = 0
)
