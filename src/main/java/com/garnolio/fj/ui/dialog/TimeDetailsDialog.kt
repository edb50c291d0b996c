package com.garnolio.fj.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.garnolio.fj.R
import com.garnolio.fj.common.base.BaseDialog
import com.garnolio.fj.databinding.DialogTimeDetailsBinding

/**
 * 时长说明弹窗；点击说明以外的区域关闭。
 */
class TimeDetailsDialog(context: Context) :
    BaseDialog<DialogTimeDetailsBinding>(context, R.style.UpdataDialog) {

    override fun getViewBinding(inflater: LayoutInflater): DialogTimeDetailsBinding =
        DialogTimeDetailsBinding.inflate(inflater)

    override fun initClick() {
        super.initClick()
        // A tap anywhere outside the body dismisses the dialog.
        binding.rootLayout.setOnClickListener { dismiss() }
        // Taps on the body itself are taken here so they don't reach the root.
        binding.dialogBody.setOnClickListener { }
    }
}
