/*
 * Gson model for one game tag, holding its id, icon, name, sort value and is_hight flag.
 */
package com.garnolio.fj.data.model.remote.classification

import com.google.gson.annotations.SerializedName

/**
 * sort and isHight default to zero.
 */
data class GameTagData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("sort") val sort: Int = 0,
    @SerializedName("is_hight") val isHight: Int = 0
)
