/*
 * Groups package entries into two lists read from separate JSON keys; a list stays null when its
 * key is absent.
 */
package com.garnolio.fj.data.model.remote.pay

import com.google.gson.annotations.SerializedName

data class PayPackagesData(
    @SerializedName("goldList")
    val goldList: List<PayPackageData>? = null,
    @SerializedName("blackGoldList")
    val blackGoldList: List<PayPackageData>? = null
)
