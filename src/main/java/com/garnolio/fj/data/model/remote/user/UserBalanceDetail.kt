/*
 * Holds one user's balance and entitlement snapshot as Gson decodes it from JSON, with each
 * property bound to a snake_case key through its SerializedName annotation. The class has no
 * behaviour, and its properties are read-only, so callers only read them.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson uses
 * to create the object before setting fields, so keys absent from the JSON keep these defaults.
 * Most flags and counts default to zero, but platform, age, isAuth and isNewUser do not. Each end
 * time arrives twice, as a String under an underscored key and as a Long under a joined key, so
 * both forms are kept.
 */
data class UserBalanceDetail(
    @SerializedName("current_time")
    val currentTime: Long = 0L,

    @SerializedName("member_status")
    val memberStatus: Int = 0,

    @SerializedName("member_end_time")
    val memberEndTime: String? = null,

    @SerializedName("member_endtime")
    val memberEndTimeStamp: Long = 0L,

    @SerializedName("bgmember_end_time")
    val bgMemberEndTime: String? = null,

    @SerializedName("bgmember_endtime")
    val bgMemberEndTimeStamp: Long = 0L,

    @SerializedName("quick_status")
    val quickStatus: Int = 0,

    @SerializedName("quick_end_time")
    val quickEndTime: String? = null,

    @SerializedName("quick_endtime")
    val quickEndTimeStamp: Long = 0L,

    @SerializedName("coin_balance")
    val coinBalance: Int = 0,

    @SerializedName("coin_balance_duration")
    val coinBalanceDuration: String = "0",

    @SerializedName("duration_coin")
    val durationCoin: Int = 0,

    @SerializedName("duration")
    val duration: Int = 0,

    @SerializedName("free_duration")
    val freeDuration: Int = 0,

    @SerializedName("vip_duration")
    val vipDuration: Int = 0,

    @SerializedName("storage_name")
    val storageName: String? = null,

    @SerializedName("cluster_code")
    val clusterCode: String? = null,

    @SerializedName("storage_size")
    val storageSize: Int = 0,

    @SerializedName("storage_used_capacity")
    val storageUsedCapacity: Int = 0,

    @SerializedName("storage_remaining_capacity")
    val storageRemainingCapacity: Int = 0,

    @SerializedName("storage_end_time")
    val storageEndTime: Long = 0L,

    @SerializedName("storage_end_time_text")
    val storageEndTimeText: String? = null,

    @SerializedName("single_game_duration")
    val singleGameDuration: Int = 0,

    @SerializedName("platform")
    val platform: String = "5",

    @SerializedName("age")
    val age: Int = 100,

    @SerializedName("is_auth")
    val isAuth: Int = 1,

    @SerializedName("is_new_user")
    val isNewUser: Int = 1,

    @SerializedName("trial_status")
    val trialStatus: Int = 0,

    @SerializedName("buy_member")
    val buyMember: Int = 0,

    @SerializedName("is_pay_user")
    val isPayUser: Int = 0,

    @SerializedName("first_buy_member")
    val firstBuyMember: Int = 0
)
