/*
 * Gathers the SharedPreferences keys in one place so every read and write of an entry uses the
 * same string. The keys cover launch flags, the auth token, language, cached user info, unlock and
 * ad-viewing counters, channel and device identifiers, risk status and timing values.
 */
package com.garnolio.fj.common.constants

/**
 * SharedPreferences 常量定义
 */
object SpConstants {
    /**
     * Lookups match the exact string, so changing any value here stops the app from finding data
     * already saved under the old key.
     */
    const val KEY_IS_FIRST_LAUNCH = "is_first_launch"
    const val BOX_ID = "BOX_ID"

    // 用户认证
    const val KEY_TOKEN = "TOKEN"

    // 应用设置
    const val KEY_LANGUAGE = "language"

    // 用户信息缓存
    const val KEY_USER_INFO = "user_info"
    const val KEY_USER_ID = "user_id"
    const val KEY_CACHE_TIME = "cache_time"

    // 用户主要数据
    const val KEY_USER_LOOK_COUNT = "KEY_USER_LOOK_COUNT"
    /**
     * Unlike the others, this value ends with an underscore, a form suited to use as a prefix.
     */
    const val KEY_AUX_TOOL_UNLOCKED = "AUX_TOOL_UNLOCKED_"
    const val KEY_FIRST_LOOK_ADS = "FIRST_LOOK_ADS"
    const val KEY_LOOK_ADS = "LOOK_ADS"
    const val KEY_SEARCH_UNLOCK_TIME = "SEARCH_UNLOCK_TIME"
    const val KEY_THEME_MODE = "theme_mode"
    const val KEY_VEST_JUMP_DATA = "KEY_VEST_JUMP_DATA"
    const val KEY_HOME_SIMI_UNLOCKED = "HOME_SIMI_UNLOCKED"
    const val KEY_HOME_FUZHU_UNLOCKED = "HOME_FUZHU_UNLOCKED"
    const val KEY_HOME_FULI_UNLOCKED = "HOME_FULI_UNLOCKED"
    const val KEY_HOME_YUYUE_LOOK_COUNT = "HOME_YUYUE_LOOK_COUNT"
    const val KEY_HOME_UNLOCK_LOOK_COUNT = "HOME_UNLOCK_LOOK_COUNT"
    const val KEY_CHANNEL = "KEY_CHANNEL"
    const val KEY_CACHED_OAID = "KEY_CACHED_OAID"
    const val KEY_CACHED_UMID = "KEY_CACHED_UMID"
    const val KEY_SUB_CHANNEL_ID = "KEY_SUB_CHANNEL_ID"


    const val KEY_RISK_ID = "RISK_ID"
    const val KEY_RISK_STATUS = "RISK_STATUS"

    const val KEY_USER_OPEN_TIME = "KEY_USER_OPEN_TIME"

    const val SP_KEY_FIRST_OPEN = "SP_KEY_FIRST_OPEN"

    /**
     * The value keeps the same mixed case as the constant name, and stored entries are found only
     * by that exact spelling.
     */
    const val USER_UNLOCK_All = "USER_UNLOCK_All"

    const val KEY_PURE_MODE_TIME = "PURE_MODE_TIME"

    const val USER_UNLOCK_DATA = "USER_UNLOCK_DATA"
}
