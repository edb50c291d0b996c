package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.garnolio.fj.R

/**
 * Asks for one ad to unlock every Simi label; the host plays the ad and dismisses the dialog once
 * it is rewarded.
 */
class UnlockDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {
    private var tipListener: TipListener? = null

    /** 解锁所需广告次数 */
    private val adsNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_unlock)
        // tipListener must be set before show(), since the ad container is handed over only here.
        tipListener?.loadNativeAd(findViewById(R.id.nativeAdView))
        findViewById<View>(R.id.openAds).setOnClickListener {
            // This does not dismiss; the dialog stays open while the ad plays.
            tipListener?.sure(adsNum)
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
        fun sure(adsNum: Int)

        fun close()

        fun loadNativeAd(nativeAdView: FrameLayout)
    }
}
