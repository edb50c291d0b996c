package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garnolio.fj.R

/**
 * With over false it asks for one ad to read on; with over true it tells that the story has ended.
 * Either way the button calls sure() and the host decides what follows.
 */
class UnlockTipDialog(context: Context, private val over: Boolean) : Dialog(context, R.style.FullScreenDialog) {
    private var tipListener: TipListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_tip)
        val content = findViewById<TextView>(R.id.tv_content)
        val sureText = findViewById<TextView>(R.id.sure_text)
        // Only the text changes; both forms use the same button and callbacks.
        if (over) {
            content.text = "本故事已结束，去看看其他故事吧"
            sureText.text = "返回"
        } else {
            content.text = "已解锁全部游戏\n观看1次视频即可继续剧情"
            sureText.text = "看视频继续"
        }
        // This does not dismiss; the host decides whether to play an ad or leave.
        sureText.setOnClickListener {
            tipListener?.sure()
        }
        findViewById<View>(R.id.close).setOnClickListener {
            // The dialog is dismissed before the host hears close().
            dismiss()
            tipListener?.close()
        }
    }

    fun setTipListener(tipListener: TipListener?) {
        this.tipListener = tipListener
    }

    interface TipListener {
        fun sure()

        fun close()
    }
}
