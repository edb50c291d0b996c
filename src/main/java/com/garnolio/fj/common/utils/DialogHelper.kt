package com.garnolio.fj.common.utils

import androidx.fragment.app.Fragment
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.viewmodel.ads.AdsViewModel

/**
 * 展示解锁模式选择对话框
 */
fun Fragment.showUnlockModeDialog(adsViewModel: AdsViewModel, type: Int?, adsNum: Int) {
    DialogHelper.showUnlockModeDialog(requireActivity() as BaseActivity<*, *>, requireContext(), adsViewModel, type, adsNum)
}

/**
 * 展示反馈对话框，提交时回调 onSubmitFeedback
 */
fun Fragment.showQiuyouxiDialog(adsViewModel: AdsViewModel, onSubmitFeedback: (feedback: String) -> Unit) {
    DialogHelper.showQiuyouxiDialog(requireActivity() as BaseActivity<*, *>, requireContext(), adsViewModel, onSubmitFeedback)
}
