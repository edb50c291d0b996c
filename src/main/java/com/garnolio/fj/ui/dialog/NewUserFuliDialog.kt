/*
 * Runs a new-user reward dialog that counts watched ads toward a goal of two and hands all ad and
 * button work to TipListener. The listener must be set before the dialog is first shown, because
 * onCreate passes the native ad container to it at once; a listener set later never receives that
 * container. The dialog only counts: addAdsNum is called from outside after each ad, and complete
 * fires on each call once the count reaches the maximum.
 */
package com.garnolio.fj.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.garnolio.fj.R
import com.garnolio.fj.common.utils.ToastUtil

class NewUserFuliDialog(context: Context) : Dialog(context, R.style.FullScreenDialog)
{
    private var closeButton: ImageView? = null           // 关闭按钮
    private var sureButton: ImageView? = null            // 确定按钮
    private var lookAdsButton: ImageView? = null         // 看广告按钮
    private var adsNum = 0                               // 已看广告数量
    private var adsMaxNum = 2                            // 广告最大数量
    private var nativeAdView: FrameLayout? = null        // 广告
    var tipListener: TipListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_new_user_fuli)
        lookAdsButton =findViewById(R.id.lookAds)
        sureButton =findViewById(R.id.sure)
        closeButton =findViewById(R.id.close)
        nativeAdView = findViewById(R.id.nativeAdView)
        init()
    }

    private fun init() {

        // The !! requires the layout to contain a view with the id nativeAdView.
        tipListener?.nativeView(nativeAdView!!)         // 透传广告

        lookAdsButton?.setOnClickListener {
            tipListener?.lookAds()                                                                                             // 看广告
        }

        closeButton?.setOnClickListener {
            dismiss()                                                                                                          // 关闭弹窗
        }

        sureButton?.setOnClickListener {
            tipListener?.sure()                                                                                                // 确定
        }
    }

    /**
     * 增加广告数量
     */
    fun addAdsNum(){
        // Example: the first call shows 1/2; the second reaches 2 and calls complete; a third
        // calls complete again and shows 3/2, since the count has no upper cap.
        adsNum++
        if(adsNum >= adsMaxNum){
            tipListener?.complete()
        }
        ToastUtil.showMessage("已完成进度$adsNum/$adsMaxNum")
    }

    /**
     * close is reported after the window is gone, whether dismiss comes from the close button or
     * from outside this class.
     */
    override fun dismiss() {
        super.dismiss()
        tipListener?.close()
    }

    //接口
    interface TipListener {
        fun lookAds()
        fun complete()
        fun sure()
        fun nativeView(nativeView: FrameLayout)
        fun close()
    }
}
