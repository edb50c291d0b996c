/*
 * Shows a weekly sign-in panel built from the shared AppDataManager.signInConfig. Rewards appear
 * in a horizontal list, and the sign-in image reflects whether signStatus is 1. The dialog does
 * not sign in by itself: it asks the listener through signIn, and refreshData can be called again
 * to redraw from the updated config. It cannot be cancelled by the user, and close is reported on
 * every dismiss.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.config.AppDataManager
import com.garnolio.fj.databinding.DialogVipSignInBinding
import com.garnolio.fj.ui.adapter.SignInDayAdapter

class VipSignInDialog(mContext: Context): BaseDialog<DialogVipSignInBinding>(mContext, R.style.UpdataDialog) {
    var tipListener: TipListener? = null

    /**
     * Created with the dialog and reused, so each refreshData replaces the adapter's data instead
     * of building a new list.
     */
    private val normalAdapter = SignInDayAdapter(mContext)

    override fun getViewBinding(inflater: LayoutInflater): DialogVipSignInBinding{
        return DialogVipSignInBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()
        // 初始化 RecyclerView
        binding.rvSignInReward.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = normalAdapter
        }

        refreshData()
    }

    /**
     * Re-reads the shared config on every call. A null config shows the not-yet-signed image and
     * passes null to the adapter.
     */
    fun refreshData() {
        val config = AppDataManager.signInConfig
        // 刷新按钮状态
        binding.signIn.setImageResource(
            if (config?.signStatus == 1) R.drawable.ic_vip_sign_in_txt2
            else R.drawable.ic_vip_sign_in_txt
        )

        // 更新数据到Adapter，并滚动到今天
        normalAdapter.setWeeklyData(config)
        val todayIndex = normalAdapter.findTodayPosition()
        // Index 0 is already in view, and values of 0 or below skip the scroll.
        if (todayIndex > 0) {
            binding.rvSignInReward.scrollToPosition(todayIndex)
        }
        // Called on every refresh, so the listener can receive the same container several times.
        tipListener?.nativeView(binding.nativeView)
    }

    override fun initClick() {
        super.initClick()
        // Back press and outside taps no longer close the dialog; the close icon, or a caller,
        // must dismiss it.
        setCancelable(false)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.signIn.setOnClickListener {
            // Read at tap time, so it reflects any config change since the last refreshData. When
            // signStatus is 1, a toast replaces the signIn call.
            val config = AppDataManager.signInConfig
            if (config?.signStatus == 1) {
                ToastUtil.showMessage("您今天已经签过到了")
            } else {
                tipListener?.signIn()
            }
        }
    }

    interface TipListener {
        fun close()

        fun signIn()

        fun nativeView(nativeAdView: FrameLayout)
    }

    override fun dismiss() {
        // close follows every dismiss, including the one from the close icon.
        super.dismiss()
        tipListener?.close()
    }

}
