package com.garnolio.fj.common.utils

import android.os.Handler

/**
 * 主线程 Handler（函数写法；与 [mainHandler] 分文件，避免 JVM 签名冲突）
 */
fun getMainHandler(): Handler = mainHandler
