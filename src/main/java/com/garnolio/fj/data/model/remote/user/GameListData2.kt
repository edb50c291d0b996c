package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * PPT 游戏；作为 Intent 附加数据传递，所以实现 Serializable
 */
data class GameListData2(
    @SerializedName("name") val name: String = "",
    @SerializedName("lock") var lock: Boolean = false,
    @SerializedName("gameUrl") val gameUrl: String? = null,
    @SerializedName("txts1") val txts1: List<String>? = null,
    @SerializedName("txts2") val txts2: List<String>? = null,
    @SerializedName("txts3") val txts3: List<String>? = null,
    @SerializedName("bgImgs") val bgImgs: List<String>? = null
) : Serializable
