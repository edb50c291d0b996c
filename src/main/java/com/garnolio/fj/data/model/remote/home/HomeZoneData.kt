/*
 * One home zone from JSON, pairing its code and name with category ids and its games; both lists
 * default to empty.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class HomeZoneData(
    @SerializedName("zoneCode") val zoneCode: String? = null,
    @SerializedName("zoneName") val zoneName: String? = null,
    @SerializedName("categoryIds") val categoryIds: List<String>? = emptyList(),
    @SerializedName("games") val games: List<ZoneGameData>? = emptyList(),
)
