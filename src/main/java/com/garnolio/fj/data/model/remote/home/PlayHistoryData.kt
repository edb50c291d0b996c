package com.garnolio.fj.data.model.remote.home

import com.google.gson.annotations.SerializedName

/**
 * data 数据
 */
data class PlayHistoryData(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("ll_jie")
    val llJie: String? = null,
    @SerializedName("ll_logo")
    val llLogo: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("ll_class_id")
    val llClassId: Int = 0,
    @SerializedName("game_phrase")
    val gamePhrase: String? = null,
    @SerializedName("first_image")
    val firstImage: String? = null,
    @SerializedName("banner_image")
    val bannerImage: String? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("support_live")
    val supportLive: Int = 0,
    @SerializedName("live_type")
    val liveType: List<String>? = listOf(),
    @SerializedName("play_id")
    val playId: Long = 0L,
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("create_time")
    val createTime: Long = 0L,
    @SerializedName("update_time")
    val updateTime: Long = 0L,
    @SerializedName("game_duration")
    val gameDuration: Long = 0L,
    @SerializedName("game_duration_text")
    val gameDurationText: String? = null,
    @SerializedName("update_time_text")
    val updateTimeText: String? = null,
    @SerializedName("tag_list")
    val tagList: List<PlayHistoryTagData>? = listOf(),
    @SerializedName("game_type")
    val gameType: Int = 0,
    @SerializedName("banner")
    val banner: String? = null,
    @SerializedName("corner")
    val corner: String? = null,
    @SerializedName("corner_width")
    val cornerWidth: Int = 0,
    @SerializedName("corner_height")
    val cornerHeight: Int = 0
)
