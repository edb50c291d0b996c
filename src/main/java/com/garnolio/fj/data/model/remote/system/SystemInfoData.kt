package com.garnolio.fj.data.model.remote.system

import com.google.gson.annotations.SerializedName

/**
 * 系统配置：广告位配置、三要素下载地址、会员/普通用户的广告策略
 */
data class SystemInfoData(
    @SerializedName("ad") val ad: AdConfigData? = null,
    @SerializedName("threeElementsDownloadUrl") val threeElementsDownloadUrl: String? = null,
    @SerializedName("userAdConfigMember") val userAdConfigMember: UserAdConfigData? = null,
    @SerializedName("userAdConfigNormal") val userAdConfigNormal: UserAdConfigData? = null
)
