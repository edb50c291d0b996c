/*
 * Plays the platform key-click effect through an AudioManager that is fetched lazily and kept in a
 * singleton.
 */
package com.garnolio.fj.manage

import android.content.Context
import android.media.AudioManager

/**
 * 点击音效：使用系统按键音，无需音频资源
 */
object SoundManager {
    private var audioManager: AudioManager? = null

    fun init(context: Context) {
        // Using applicationContext keeps the singleton from holding an Activity, and as? yields
        // null instead of throwing.
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * 游戏点击音效
     */
    fun playClick(context: Context) {
        if (audioManager == null) init(context)
        audioManager?.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
    }
}
