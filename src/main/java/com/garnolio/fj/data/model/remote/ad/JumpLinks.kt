package com.garnolio.fj.data.model.remote.ad

import com.google.gson.annotations.SerializedName

/**
 * 导流弹窗中的一个跳转链接
 */
data class JumpLinks(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("icon") val icon: String? = null
)
