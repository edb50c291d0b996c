/*
 * Response wrapper that pairs an integer success flag and a message with a list of duration detail
 * items.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class DurationDetailData(
    @SerializedName("success")
    val success: Int = 0,
    @SerializedName("data")
    val data: List<DurationDetailItemData>? = emptyList(),
    @SerializedName("msg")
    val msg: String? = null
)
