package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * 登录结果
 */
data class LoginData(
    @SerializedName("token") val token: String? = null,
    @SerializedName("riskId") val riskId: String? = null,
    @SerializedName("riskStatus") val riskStatus: String? = null
)
