package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * 实名认证请求体：姓名与 18 位身份证号
 */
data class CertificationRequest(
    @SerializedName("name") val name: String,
    @SerializedName("idCard") val idCard: String
)
