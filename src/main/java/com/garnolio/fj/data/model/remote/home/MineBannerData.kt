/*
 * Holds one banner entry that Gson parses from JSON.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so callers must null-check it before use.
 */
data class MineBannerData(
    @SerializedName("imageUrl") val imageUrl: String? = null,      // 轮播图图片链接
    @SerializedName("jumpType") val jumpType: String? = null,      // 跳转类型
    @SerializedName("jumpUrl") val jumpUrl: String? = null         // 跳转链接
)
