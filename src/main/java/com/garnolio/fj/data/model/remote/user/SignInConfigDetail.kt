/*
 * Maps the snake_case sign-in configuration payload: per-day reward tables keyed by string, the
 * user's sign status, id and data, the current week and the member and new-user flags.
 */
package com.garnolio.fj.data.model.remote.user

import com.google.gson.annotations.SerializedName

/**
 * Because signInData is declared as List<Any>, Gson fills it with generic maps, lists, strings or
 * doubles, not typed objects.
 */
data class SignInConfigDetail(
    @SerializedName("sign_in_conf")
    val signInConf: Map<String, Int>? = null,
    @SerializedName("vip_sign_in_conf")
    val vipSignInConf: Map<String, String>? = null,
    @SerializedName("sign_status")
    val signStatus: Int = 0,
    @SerializedName("user_sign_id")
    val userSignId: Int = 0,
    @SerializedName("user_sign_data")
    val userSignData: Map<String, String>? = null,
    @SerializedName("sign_in_data")
    val signInData: List<Any> = emptyList(),
    @SerializedName("current_week")
    val currentWeek: Int = 0,
    @SerializedName("member_status")
    val memberStatus: Int = 0,
    @SerializedName("is_new_user")
    val isNewUser: Int = 0
)
