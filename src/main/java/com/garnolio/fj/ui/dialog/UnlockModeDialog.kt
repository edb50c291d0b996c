/*
 * Full-screen unlock dialog that inflates its own layout in onCreate and counts views up to a
 * fixed maximum of 3. A completed flag switches the confirm button from asking the listener for
 * sure(type) to closing the dialog. Once completed is set, addAdsNum does nothing, so
 * complete(type) fires at most once per dialog. The listener must be assigned before the dialog is
 * first shown, because the nativeView call happens only in onCreate.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garnolio.fj.R

/**
 * adNum is only the starting count; it is read once, in onCreate.
 */
class UnlockModeDialog(context: Context,var type:Int?,var adNum:Int): Dialog(context,R.style.FullScreenDialog) {
    private var bg: ImageView?=null
    private var sureButton: LinearLayout?=null
    private var sureText: TextView?=null
    private var closeButton: ImageView?= null
    private var play:ImageView?=null
    private var nativeAdView: FrameLayout?=null

    /**
     * Fixed at 3; no constructor parameter changes it.
     */
    private var adsMaxNum = 3
    /**
     * Public, but onCreate overwrites it with adNum, so any value set before the dialog is created
     * is lost.
     */
    var adsNum = 0
    private var completed = false
    var tipListener: TipListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock_mode)
        bg = findViewById(R.id.bg)
        sureButton = findViewById(R.id.sure)
        sureText = findViewById(R.id.sure_text)
        play = findViewById(R.id.play)
        closeButton = findViewById(R.id.close)
        nativeAdView = findViewById(R.id.nativeAdView)
        adsNum = adNum
        // For example, adNum 3 opens the dialog already completed: play is hidden and the button
        // shows the fixed closing label.
        completed = adsNum >= adsMaxNum
        if(completed) {
            play?.visibility = View.GONE
            sureText?.text = "关闭"
        } else {
            // Only types 0 and 3 get a counter label. For types 1, 2 and null, the label and the
            // play icon stay as the layout defines them; addAdsNum follows the same rule.
            when(type) {
                0 -> {
                    play?.visibility = View.VISIBLE
                    sureText?.text = "立即进入${adsNum} / ${adsMaxNum}"
                }
                3 -> {
                    play?.visibility = View.VISIBLE
                    sureText?.text = "免费畅玩${adsNum} / ${adsMaxNum}"
                }
            }
        }

        init()
    }

    private fun init() {
        // Runs only if tipListener was assigned before onCreate; assigning it later means
        // nativeView is never delivered.
        if (null!=tipListener) {
            tipListener?.nativeView(nativeAdView!!)
        }
        // The background is chosen by type on its own, separately from the label rules above, and
        // covers types 0 to 3.
        when(type) {
            0 -> {
                bg?.setImageResource(R.drawable.bg_simi_dialog)
            }

            1 -> {
                bg?.setImageResource(R.drawable.bg_fuzhu_dialog)
            }

            2 -> {
                bg?.setImageResource(R.drawable.bg_fuli_dialog)
            }

            3 -> {
                bg?.setImageResource(R.drawable.bg_xinyou_dialog)
            }
        }
        // The close icon dismisses and then calls close. Because dismiss is not overridden,
        // dismissing any other way does not call close from this class.
        closeButton?.let {
            it.setOnClickListener {
                dismiss()
                tipListener?.close()
            }
        }
        sureButton?.let {
            it.setOnClickListener {
                // After completion the same button closes the dialog; before that it only forwards
                // sure(type), and the listener is expected to report progress through addAdsNum.
                if(completed) {
                    dismiss()
                    tipListener?.close()
                } else {
                    tipListener?.sure(type)
                }
            }
        }
    }

    /**
     * For example, at 2 of 3 a call raises the count to 3, sets completed, switches the label and
     * calls complete; later calls return here.
     */
    fun addAdsNum() {
        if (completed) {
            return
        }
        adsNum++
        if(adsNum >= adsMaxNum) {
            completed = true
            // The views stay null until onCreate runs, so these checks let the count advance
            // without touching the UI. onCreate then resets adsNum from adNum anyway.
            if(null != sureText) {
                sureText?.text = "关闭"
            }
           if (null != play) {
               play?.visibility = View.GONE
           }
            tipListener?.complete(type)
        } else {
            when(type) {
                0 -> {
                    if (null!=play) {
                        play?.visibility = View.VISIBLE
                    }
                    if (null !=sureText) {
                        sureText?.text = "立即进入${adsNum} / ${adsMaxNum}"

                    }
                }
                3 -> {
                    if (null !=play) {
                        play?.visibility = View.VISIBLE
                    }
                    if (null != sureText) {
                        sureText?.text = "免费畅玩${adsNum} / ${adsMaxNum}"
                    }
                }
            }

        }
    }


    interface TipListener {
        fun close()

        fun sure(type: Int?)

        fun complete(type: Int?)

        fun nativeView(nativeAdView: FrameLayout)
    }
}
