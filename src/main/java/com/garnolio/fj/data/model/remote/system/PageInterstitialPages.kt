package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

/**
 * 展示页面插屏的页面
 */
data class PageInterstitialPages(
    @SerializedName("pageCode") val pageCode: String? = null
)
