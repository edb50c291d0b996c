package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * 用户信息；id 为空字符串表示尚未获取
 */
data class UserInfoData(
    @SerializedName("id") val id: String = "",
    @SerializedName("riskStatus") val riskStatus: String? = null
)
