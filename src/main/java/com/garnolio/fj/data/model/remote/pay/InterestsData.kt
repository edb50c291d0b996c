package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * 套餐权益
 */
data class InterestsData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null
)
