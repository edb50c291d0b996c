/*
 * Offers two ways to unlock search, watching ads or opening VIP, and forwards each button press to
 * a TipListener without acting on it. initData gives the listener the ad container. Every
 * dismissal, including the close icon, reports close after the dialog is gone.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogSreachUnlockBinding

class SreachUnlockDialog(context: Context) :
    BaseDialog<DialogSreachUnlockBinding>(context, R.style.UpdataDialog)
{

    override fun getViewBinding(inflater: LayoutInflater): DialogSreachUnlockBinding
    {
        return DialogSreachUnlockBinding.inflate(inflater)
    }

    var tipListener: TipListener? = null
    override fun initData()
    {
        super.initData()
        tipListener?.nativeView(binding.nativeView)

    }

    override fun initClick()
    {
        super.initClick()
        binding.lookAds.setOnClickListener {
            tipListener?.lookAds()
        }
        binding.openVip.setOnClickListener {
            tipListener?.openVip()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun dismiss()
    {
        // super.dismiss runs first, so close is reported only after the window is removed.
        super.dismiss()
        tipListener?.close()
    }


    interface TipListener
    {
        fun lookAds()
        fun openVip()
        fun close()
        fun nativeView(nativeView: FrameLayout)

    }

}
