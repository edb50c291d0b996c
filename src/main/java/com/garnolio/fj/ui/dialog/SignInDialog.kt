/*
 * Shows weekly sign-in rewards in two horizontal lists, one regular and one VIP, both filled from
 * AppDataManager.signInConfig, and routes sign-in, VIP and close actions to a TipListener.
 * initData sets up the lists and then calls refreshData. refreshData can be called again after the
 * config changes to redraw the button image, reload both adapters and scroll each list to today. A
 * signStatus of 1 means today is already signed.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.databinding.DialogSignInBinding
import com.garnolio.fj.ui.adapter.SignInDayAdapter
import com.garnolio.fj.ui.adapter.SignInLockAdapter

class SignInDialog(context: Context) :
    BaseDialog<DialogSignInBinding>(context, R.style.UpdataDialog)
{

    override fun getViewBinding(inflater: LayoutInflater): DialogSignInBinding
    {
        return DialogSignInBinding.inflate(inflater)
    }

    var tipListener: TipListener? = null

    private val normalAdapter = SignInDayAdapter(context)
    private val vipAdapter = SignInLockAdapter(context)

    override fun initData() {
        super.initData()

        // 设置水平方向的 LinearLayoutManager
        binding.rvSignInReward.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = normalAdapter
        }

        binding.rvVipSignInReward.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = vipAdapter
        }

        refreshData()
    }

    fun refreshData()
    {
        val config = AppDataManager.signInConfig
        // A null config counts as not signed in and gets the ic_sign_in_txt image.
        val signInImageResId = if (config?.signStatus == 1) {
            R.drawable.ic_sign_in_txt2
        } else {
            R.drawable.ic_sign_in_txt
        }
        binding.signIn.setImageResource(signInImageResId)

        normalAdapter.setWeeklyData(config)
        vipAdapter.setWeeklyData(config)
        val todayIndex = normalAdapter.findTodayPosition()

        // Index 0 is already the start of the list, and a result of 0 or less leaves the list
        // where it is.
        if (todayIndex > 0) {
            binding.rvSignInReward.scrollToPosition(todayIndex)
        }

        val vipTodayIndex = vipAdapter.findTodayPosition()

        if (vipTodayIndex > 0) {
            binding.rvVipSignInReward.scrollToPosition(vipTodayIndex)
        }

        // This runs on each refresh, so the listener receives the ad container again every time.
        tipListener?.nativeView(binding.nativeView)
    }


    override fun initClick()
    {
        super.initClick()
        // Back presses and outside taps cannot close the dialog, which leaves ivClose as the close
        // control here.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.signIn.setOnClickListener {
            val config = AppDataManager.signInConfig
            // The signStatus check is repeated here, so a user who has already signed in gets a
            // toast instead of a second signIn callback.
            if (config != null && config.signStatus == 1)
            {
                ToastUtil.showMessage("您今天已经签过到了")
            } else
            {
                tipListener?.signIn()
            }
        }
        binding.openVip.setOnClickListener {
            tipListener?.goVip()
        }
    }

    override fun dismiss()
    {
        super.dismiss()
        tipListener?.close()
    }


    interface TipListener
    {
        fun signIn()
        fun goVip()
        fun close()
        fun nativeView(nativeView: FrameLayout)

    }

}
