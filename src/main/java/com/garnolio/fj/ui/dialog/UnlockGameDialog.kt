package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garnolio.fj.R

/**
 * Offers two ad counts: ONE_MAX ads unlock this Simi game, ALL_MAX ads unlock every one. The host
 * calls addNum after each rewarded ad; it counts toward the button tapped last, and complete(0)
 * or complete(1) follows when that count is full.
 */
class UnlockGameDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {
    private var tipListener: TipListener? = null
    private var lookOne: TextView? = null
    private var lookAll: TextView? = null

    /**
     * The two counts are kept apart, so switching buttons keeps the progress on each.
     */
    private var oneNum = 0
    private var allNum = 0

    /** 0: 解锁本游戏，1: 解锁全部游戏 */
    private var lookType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_game)
        lookOne = findViewById(R.id.lookOne)
        lookAll = findViewById(R.id.lookAll)
        // Shown before any tap, so the buttons start at 0/1 and 0/3.
        showNum()
        lookOne?.setOnClickListener {
            lookType = 0
            // The host gets the number of the next ad: 1 when none has been watched yet.
            tipListener?.lookOne(oneNum + 1)
        }
        lookAll?.setOnClickListener {
            lookType = 1
            tipListener?.lookAll(allNum + 1)
        }
        findViewById<View>(R.id.close).setOnClickListener {
            dismiss()
            tipListener?.close()
        }
    }

    fun addNum() {
        // The ad counts toward whichever button was tapped last.
        if (lookType == 0) oneNum++ else allNum++
        showNum()
        // With ONE_MAX 1 the first rewarded ad completes this game's unlock; with ALL_MAX 3 it
        // takes the third.
        if (lookType == 0 && oneNum >= ONE_MAX) {
            tipListener?.complete(0)
        } else if (lookType == 1 && allNum >= ALL_MAX) {
            tipListener?.complete(1)
        }
    }

    private fun showNum() {
        lookOne?.text = "看视频解锁本游戏 ${oneNum}/${ONE_MAX}"
        lookAll?.text = "看视频解锁全部游戏 ${allNum}/${ALL_MAX}"
    }

    fun setTipListener(tipListener: TipListener?) {
        this.tipListener = tipListener
    }

    interface TipListener {
        fun lookOne(lookAdNum: Int)

        fun lookAll(lookAdNum: Int)

        fun complete(type: Int)

        fun close()
    }

    companion object {
        private const val ONE_MAX = 1
        private const val ALL_MAX = 3
    }
}
