/*
 * Holds a game video's cover picture URL and playback URL, both nullable.
 */
package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

data class GameVideoData(
    @SerializedName("picUrl") val picUrl: String? = null,
    @SerializedName("playUrl") val playUrl: String? = null,
)
