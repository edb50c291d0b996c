/*
 * Reads and writes one private SharedPreferences file named app_sp. Writes use apply, so they are
 * persisted asynchronously. Objects are stored as Gson JSON strings. getObject returns null when
 * the key is absent, and Gson throws on malformed JSON.
 */
package com.garnolio.fj.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * SharedPreferences 工具，对象以 Gson JSON 保存
 */
object SpUtil {
    private const val SP_NAME = "app_sp"
    private val gson = Gson()

    private fun sp(ctx: Context): SharedPreferences = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun getString(ctx: Context, key: String, default: String? = null): String? = sp(ctx).getString(key, default)

    /**
     * A null value removes the key, so putObject with null clears a saved object.
     */
    fun putString(ctx: Context, key: String, value: String?) = sp(ctx).edit().putString(key, value).apply()

    fun getBoolean(ctx: Context, key: String, default: Boolean): Boolean = sp(ctx).getBoolean(key, default)

    fun putBoolean(ctx: Context, key: String, value: Boolean) = sp(ctx).edit().putBoolean(key, value).apply()

    fun getInt(ctx: Context, key: String, default: Int): Int = sp(ctx).getInt(key, default)

    fun putInt(ctx: Context, key: String, value: Int) = sp(ctx).edit().putInt(key, value).apply()

    fun getLong(ctx: Context, key: String, default: Long): Long = sp(ctx).getLong(key, default)

    fun putLong(ctx: Context, key: String, value: Long) = sp(ctx).edit().putLong(key, value).apply()

    fun putObject(ctx: Context, key: String, obj: Any?) = putString(ctx, key, obj?.let { gson.toJson(it) })

    /**
     * 未保存过时返回 null
     */
    fun <T> getObject(ctx: Context, key: String, clazz: Class<T>): T? =
        getString(ctx, key)?.let { gson.fromJson(it, clazz) }
}
