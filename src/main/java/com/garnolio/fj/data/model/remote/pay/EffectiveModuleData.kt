package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * 套餐生效的功能模块
 */
data class EffectiveModuleData(
    @SerializedName("name")
    val name: String? = null
)
