/*
 * Shows one of two prompts chosen by type and counts rewarded ad views toward a limit of
 * adsNumMax. Type 0 shows the retain prompt with a go-now label. Any other type shows the unlock
 * prompt with a play icon and a progress label. The host calls addAdsNum after each watched ad,
 * and the listener's complete fires once the count reaches the limit.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogSreachRetainBinding

class SreachRetainDialog(context: Context, var type: Int) :
    BaseDialog<DialogSreachRetainBinding>(context, R.style.UpdataDialog)
{
    /**
     * This counts watched ads for this dialog instance only; it starts at 0 and is never reset.
     */
    private var adsNum: Int = 0
    private var adsNumMax: Int = 3

    override fun getViewBinding(inflater: LayoutInflater): DialogSreachRetainBinding
    {
        return DialogSreachRetainBinding.inflate(inflater)
    }

    var tipListener: TipListener? = null
    override fun initData()
    {
        super.initData()
        if (type == 0)
        {
            binding.bgImg.setImageResource(R.drawable.bg_search_retain_dialog)
            binding.tip.visibility = View.GONE
            binding.tvContent.text = "没找到心仪游戏？前往私密专区\n获得更多游戏资源"
            binding.ivPlay.visibility = View.GONE
            binding.sureTxt.text = "立即前往"
        } else
        {
            binding.bgImg.setImageResource(R.drawable.bg_search_unlock_dialog)
            binding.tip.visibility = View.VISIBLE
            binding.tvContent.text = "观看3次广告即可解锁当日不限次搜索"
            binding.ivPlay.visibility = View.VISIBLE
            binding.sureTxt.text = "看视频${adsNum} /${adsNumMax} "
        }
        tipListener?.nativeView(binding.nativeView)
        // This runs after both branches, so tip stays hidden whatever the type is.
        binding.tip.visibility = View.GONE

    }

    override fun initClick()
    {
        super.initClick()
        binding.sure.setOnClickListener {
            tipListener?.sure()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun addAdsNum()
    {
        adsNum++
        binding.sureTxt.text = "看视频${adsNum} /${adsNumMax} "
        // With adsNumMax at 3, the third call shows 3 /3 and fires complete; any further calls
        // raise the count and fire complete again.
        if (adsNum >= adsNumMax)
        {
            tipListener?.complete()
        }

    }

    override fun dismiss()
    {
        super.dismiss()
        tipListener?.close()
    }


    interface TipListener
    {
        fun sure()
        fun complete()
        fun close()
        fun nativeView(nativeView: FrameLayout)

    }

}
