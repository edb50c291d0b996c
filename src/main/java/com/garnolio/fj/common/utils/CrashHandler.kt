/*
 * Process-wide handler for uncaught exceptions. init records version data and installs the
 * singleton. uncaughtException passes a CrashInfo to the registered callback, then defers to the
 * handler that was installed before it.
 */
package com.garnolio.fj.common.utils

import android.content.Context

/**
 * 全局未捕获异常处理器：把崩溃信息交给回调上报，再交还给原来的处理器
 */
class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        val instance: CrashHandler by lazy { CrashHandler() }
    }

    /**
     * 崩溃信息；appInfo 含 versionCode、versionName（String）
     */
    data class CrashInfo(
        val exceptionName: String,
        val stackTrace: String,
        val appInfo: Map<String, Any?>
    )

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var appInfo: Map<String, Any?> = emptyMap()
    private var callback: ((CrashInfo) -> Unit)? = null

    fun init(context: Context) {
        // If the package lookup fails, both version entries become null instead of aborting init.
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
        @Suppress("DEPRECATION")
        appInfo = mapOf(
            "versionCode" to packageInfo?.versionCode?.toString(),
            "versionName" to packageInfo?.versionName
        )
        // A second init keeps the handler found the first time instead of handing on to itself.
        Thread.getDefaultUncaughtExceptionHandler().let { if (it !== this) defaultHandler = it }
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun setCrashReportCallback(callback: (CrashInfo) -> Unit) {
        this.callback = callback
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // A crash before setCrashReportCallback is not reported. Failures inside the callback are
        // logged and swallowed, so the previous handler still runs.
        try {
            callback?.invoke(CrashInfo(throwable.javaClass.name, throwable.stackTraceToString(), appInfo))
        } catch (e: Throwable) {
            LogUtil.e("CrashHandler", "崩溃上报失败: ${e.message}")
        }
        // Without a previous handler, nothing further happens after reporting.
        defaultHandler?.uncaughtException(thread, throwable)
    }
}
