package com.garnolio.fj.common.base

import com.google.gson.annotations.SerializedName

/**
 * 接口统一返回结构：code 为 200 表示成功，message 为服务端提示，data 为业务数据。
 */
data class BaseResponse<T>(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: T? = null
)
