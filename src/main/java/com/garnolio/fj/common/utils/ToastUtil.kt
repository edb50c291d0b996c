/*
 * Shows toasts with custom layouts, built from the application context. showMessage fills a text
 * view, and the reward toasts use fixed layouts.
 */
package com.garnolio.fj.common.utils

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.garnolio.fj.App
import com.garnolio.fj.R

/**
 * 自定义样式的 Toast，可在任意线程调用
 */
object ToastUtil {

    fun showMessage(msg: String?) {
        // A null or empty message shows no toast.
        if (msg.isNullOrEmpty()) return
        show(R.layout.view_toast) { it.findViewById<TextView>(R.id.text).text = msg }
    }

    /**
     * 激励广告开始
     */
    fun showRewardStart() = show(R.layout.view_reward_start)

    /**
     * 激励广告奖励已到账
     */
    fun showRewardComplete() = show(R.layout.view_reward_complete)

    /**
     * 激励广告未看完
     */
    fun showRewardCancel() = show(R.layout.view_reward_cancel)

    @Suppress("DEPRECATION")
    private fun show(@LayoutRes layout: Int, bind: (View) -> Unit = {}) {
        val action = Runnable {
            val view = LayoutInflater.from(App.instance).inflate(layout, null)
            bind(view)
            Toast(App.instance).apply {
                duration = Toast.LENGTH_SHORT
                this.view = view
            }.show()
        }
        // Inflating and showing always happen on the main thread. They run directly when already
        // there; otherwise they are posted through mainHandler, so callers on worker threads see
        // the toast slightly later.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
