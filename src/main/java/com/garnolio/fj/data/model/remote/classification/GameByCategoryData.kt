/*
 * Describes one game listed under a category, filled by Gson from the JSON key named above each
 * field.
 */
package com.garnolio.fj.data.model.remote.classification

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a missing key leaves id and type at 0 and tagList as an empty
 * list. An explicit JSON null still makes tagList null, and each element may itself be null.
 */
data class GameByCategoryData(
    @SerializedName("id")
    val id:Long=0,

    @SerializedName("name")
    val name:String?=null,

    @SerializedName("subtitle")
    val subtitle:String?=null,

    @SerializedName("logo")
    val logo:String?=null,

    @SerializedName("banner")
    val banner:String?=null,

    @SerializedName("type")
    val type:Int=0,

    @SerializedName("startUrl")
    val startUrl:String?=null,

    @SerializedName("introduction")
    val introduction:String?=null,

    @SerializedName("tagList")
    val tagList:List<GameTagData?>?= ArrayList()
)
