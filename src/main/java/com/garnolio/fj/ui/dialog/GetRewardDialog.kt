/*
 * Shows a reward notice built through BaseDialog's view binding, putting the caller's duration
 * string into a fixed minutes message and closing when the close view is tapped.
 */
package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogGetRewardBinding

class GetRewardDialog(context: Context, var duration: String  ):
    BaseDialog<DialogGetRewardBinding>(context, R.style.UpdataDialog){
    override fun getViewBinding(inflater: LayoutInflater): DialogGetRewardBinding {
        return DialogGetRewardBinding.inflate(inflater)
    }


    override fun initData() {
        super.initData()
        // duration is inserted exactly as given, with no number formatting.
        binding.tvReward.text = "+$duration 分钟时长"
    }

    override fun initClick() {
        super.initClick()
        binding.close.setOnClickListener {
            dismiss()
        }
    }
}
