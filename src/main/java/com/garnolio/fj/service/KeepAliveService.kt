/*
 * A started service with no work of its own: start launches it, and onBind returning null refuses
 * binding.
 */
package com.garnolio.fj.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * 保活服务：被系统回收后自动重启
 */
class KeepAliveService : Service() {

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, KeepAliveService::class.java))
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it, calling
     * onStartCommand again with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onBind(intent: Intent?): IBinder? = null
}
