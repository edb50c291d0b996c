/*
 * Shows a tip dialog whose top image is picked by type, with a title, a message and a confirm
 * button that shows either a viewing counter (adsNum/adsMaxNum) or the fixed btnTxt. The caller
 * reports each finished view through addAdsNum, which redraws the label and calls complete once
 * the count reaches adsMaxNum. The listener gets the nativeView container in initData, sure on the
 * confirm tap and close on every dismiss. tipListener must be assigned before initData runs, or
 * the nativeView call is missed.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogTip2Binding

class TipDialog2(
    context: Context,
    var titleTxt: String?,
    var contentTxt: String?,
    var btnTxt: String? = null,
    var newBtnTxt: String? = null,
    var type: Int?,
    var adNum: Int = 0,
    var adMaxNum: Int = 3,
    var isShowBottomTip: Boolean = false
) : BaseDialog<DialogTip2Binding>(context, R.style.UpdataDialog) {
    var tipListener: TipListener? = null

    /**
     * Working counter: initData seeds it from adNum and only addAdsNum advances it, so adNum
     * itself never changes here.
     */
    private var adsNum = 0
    private var adsMaxNum = 3

    override fun getViewBinding(inflater: LayoutInflater): DialogTip2Binding = DialogTip2Binding.inflate(inflater)

    override fun initData() {
        super.initData()
        adsNum = adNum
        adsMaxNum = adMaxNum
        // A type outside 0..3, or null, leaves the top image as the layout defines it.
        when (type) {
            0 -> {
                binding.top.setImageResource(R.drawable.ic_tip_title1)
            }

            1 -> {
                binding.top.setImageResource(R.drawable.ic_tip_title2)
            }

            2 -> {
                binding.top.setImageResource(R.drawable.ic_tip_title3)
            }

            3 -> {
                binding.top.setImageResource(R.drawable.ic_tip_title4)
            }
        }
        binding.tvTitle.text = titleTxt
        binding.tvContent.text = contentTxt
        // A null or empty btnTxt gives the counter label with the play icon; for example adNum 1
        // and adMaxNum 3 gives the fixed prefix followed by "1/3". Otherwise btnTxt is shown as it
        // is, without the icon.
        if (btnTxt.isNullOrEmpty()) {
            binding.play.visibility = View.VISIBLE
            binding.sureText.text = "看视频${adsNum}/${adsMaxNum}"
        } else {
            binding.play.visibility = View.GONE
            binding.sureText.text = btnTxt
        }
        // A non-empty newBtnTxt replaces whatever the branch above set, using itself as the
        // prefix, so it wins even when btnTxt is also set.
        if (!newBtnTxt.isNullOrEmpty()) {
            binding.play.visibility = View.VISIBLE
            binding.sureText.text = "${newBtnTxt}${adsNum}/${adsMaxNum}"
        }
        if (isShowBottomTip) {
            binding.bottomTip.visibility = View.VISIBLE
        } else {
            binding.bottomTip.visibility = View.GONE
        }
        tipListener?.nativeView(binding.nativeView)
    }

    override fun initClick() {
        super.initClick()
        binding.sure.setOnClickListener {
            tipListener?.sure()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Repeats the label rules of initData so the button keeps up with the count. There is no upper
     * bound: starting from 0 with a max of 3, the third call reaches 3 and calls complete, and a
     * fourth call shows 4/3 and calls complete again.
     */
    fun addAdsNum() {
        adsNum++
        if (btnTxt.isNullOrEmpty()) {
            binding.play.visibility = View.VISIBLE
            binding.sureText.text = "看视频${adsNum}/${adsMaxNum}"
        } else {
            binding.play.visibility = View.GONE
            binding.sureText.text = btnTxt
        }
        if (!newBtnTxt.isNullOrEmpty()) {
            binding.play.visibility = View.VISIBLE
            binding.sureText.text = "${newBtnTxt}${adsNum}/${adsMaxNum}"
        }
        if (adsNum >= adsMaxNum) {
            tipListener?.complete()
        }
    }

    interface TipListener {
        fun close()

        fun sure()

        fun complete()

        fun nativeView(nativeAdView: FrameLayout)
    }

    /**
     * close is reported after the dialog is dismissed, so it runs on every dismiss path, including
     * the close icon.
     */
    override fun dismiss() {
        super.dismiss()
        tipListener?.close()
    }
}
