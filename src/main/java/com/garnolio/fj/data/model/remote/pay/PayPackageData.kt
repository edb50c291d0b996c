/*
 * Holds one purchasable package as Gson reads it from JSON, with each property bound to the key
 * named in its SerializedName annotation.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can build
 * through it, which leaves any key missing from the JSON at its default, such as show true and
 * price empty.
 */
data class PayPackageData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("originalPrice")
    val originalPrice: Double = 0.0,
    @SerializedName("price")
    val price: String = "",
    @SerializedName("show")
    val show: Boolean = true,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("selected")
    val selected: Boolean = false,
    @SerializedName("memberPackageType")
    val memberPackageType: Int = 0,
    @SerializedName("memberType")
    val memberType: Int = 0,
    @SerializedName("vipDays")
    val vipDays: Int = 0,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("effectiveModules")
    val effectiveModules: List<EffectiveModuleData>? = null,
    @SerializedName("payChannel")
    val payChannel: String? = null,
    @SerializedName("interests")
    val interests: List<InterestsData>? = null,
    @SerializedName("duration")
    val duration: String? = null,
    @SerializedName("dayDuration")
    val dayDuration: String? = null
)
