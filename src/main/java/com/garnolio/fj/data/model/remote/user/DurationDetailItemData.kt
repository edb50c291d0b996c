/*
 * One duration record that Gson fills by mapping snake_case JSON keys to camelCase properties;
 * every property has a default, so missing keys fall back to 0 or null.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

data class DurationDetailItemData(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("balance_type")
    val balanceType: Int = 0,
    @SerializedName("duration_type")
    val durationType: Int = 0,
    @SerializedName("amount")
    val amount: Long = 0,
    @SerializedName("create_time")
    val createTime: String? = null,
    @SerializedName("expire_time")
    val expireTime: String? = null
)
