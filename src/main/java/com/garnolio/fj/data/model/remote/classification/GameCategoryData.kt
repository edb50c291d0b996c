/*
 * Holds one game category mapped by Gson. categoryId is kept as a string, and sort falls back to 0
 * when absent.
 */
package com.garnolio.fj.data.model.remote.classification

import com.google.gson.annotations.SerializedName

data class GameCategoryData(
    @SerializedName("categoryId")
    val categoryId:String?=null, // 分類ID
    @SerializedName("name")
    val name:String?=null, // 分類名

    @SerializedName("sort")
    val sort:Int=0,

    @SerializedName("icon")
    val icon:String?=null


)
