package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * 签到请求参数
 */
data class SignInRequest(
    @SerializedName("groupId")
    val groupId: String? = null
)
