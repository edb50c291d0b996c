package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * 登录校验结果；valid 为 false 表示 token 已失效
 */
data class LoginValidAndUmidData(
    @SerializedName("valid") val valid: Boolean? = null,
    @SerializedName("umid") val umid: String? = null
)
