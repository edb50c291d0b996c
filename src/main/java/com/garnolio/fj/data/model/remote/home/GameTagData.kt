/*
 * Maps one game tag from JSON, where sort and is_hight arrive as integers and default to 0 when
 * absent.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class GameTagData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("is_hight") val isHight: Int = 0,
)
