package com.garnolio.fj.data.model.remote.system

import com.garnolio.fj.data.model.remote.ad.AdData
import com.google.gson.annotations.SerializedName

/**
 * 全部配置：系统配置和前置广告配置
 */
data class AllConfigData(
    @SerializedName("sys") val sys: SystemInfoData? = null,
    @SerializedName("advertisement") val advertisement: AdData? = null
)
