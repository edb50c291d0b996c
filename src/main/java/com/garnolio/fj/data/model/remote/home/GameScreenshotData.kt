/*
 * Holds one game screenshot's full-size and thumbnail image URLs, read from JSON through Gson.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class GameScreenshotData(
    @SerializedName("pic_url") val picUrl: String? = null,
    @SerializedName("thumb_pic_url") val thumbPicUrl: String? = null,
)
