/*
 * Forwards to android.util.Log. d has a default fj tag, and e logs a null message as the text
 * null.
 */
package com.garnolio.fj.common.utils

import android.util.Log

/**
 * 日志工具
 */
object LogUtil {
    private const val DEFAULT_TAG = "fj"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun d(msg: String) {
        Log.d(DEFAULT_TAG, msg)
    }

    fun e(tag: String, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
