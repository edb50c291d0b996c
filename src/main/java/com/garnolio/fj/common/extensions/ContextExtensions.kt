/*
 * Context helpers for dp-to-pixel conversion, opening a URL in an outside browser, and starting an
 * Activity with extras.
 */
package com.garnolio.fj.common.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.garnolio.fj.common.utils.LogUtil
import java.io.Serializable

/**
 * Adding 0.5 before truncation rounds non-negative results. For example, 10 dp at density 2.75
 * gives 28.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

/**
 * 用外部浏览器打开链接；url 为空时不处理
 */
fun Context.openExternalBrowser(url: String?) {
    if (url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
    // context.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        LogUtil.e("openExternalBrowser", "无法打开: $url")
    }
}

/**
 * 启动 Activity，按值的类型放入 Intent 附加数据（null 和其他类型跳过）
 */
inline fun <reified T : Activity> Activity.startActivity(vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in extras) {
        // Branch order picks the putExtra overload. Int, Boolean and any other Serializable value
        // go through the Serializable branch.
        when (value) {
            is String -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
        }
    }
    startActivity(intent)
}
