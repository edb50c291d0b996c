/*
 * One page of game search results, reusing ZoneGameData for records alongside the server's paging
 * counters.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class GameSearchData(
    @SerializedName("size") val size: Int = 0,
    @SerializedName("records") val records: List<ZoneGameData> = emptyList(),
    @SerializedName("current") val current: Int = 0,
    @SerializedName("total") val total: Int = 0,
)
