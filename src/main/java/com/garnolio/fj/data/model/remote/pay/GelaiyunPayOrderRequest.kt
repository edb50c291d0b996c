package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * 格莱云订单请求，以套餐名称下单
 */
data class GelaiyunPayOrderRequest(
    @SerializedName("packageName")
    val packageName: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("memberType")
    val memberType: String? = null
)
