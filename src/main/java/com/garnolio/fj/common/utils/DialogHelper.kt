/*
 * Runs ad-gated unlock, reservation and feedback dialogs. showUnlockModeDialog plays a rewarded ad
 * and counts rewarded views from the adsNum it is given. After each reward it either finishes
 * through handleTaskComplete, which stores an unlock flag in SpUtil and may open a screen, or
 * opens UnlockModeDialog, whose listener plays further rewarded ads. Close buttons trigger an
 * interstitial, and each dialog's native slot is filled by AdShowManager.showNativeAd. Every ad
 * call passes whether App.memberStatus is non-zero. The Fragment extensions cast the host activity
 * to BaseActivity and forward to the object methods.
 */
package com.garnolio.fj.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.AdTrigger
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.base.BaseActivity
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.ui.activity.AuxiliaryToolActivity
import com.garnolio.fj.ui.activity.SimiActivity
import com.garnolio.fj.ui.dialog.QiuyouxiDialog
import com.garnolio.fj.ui.dialog.TipDialog2
import com.garnolio.fj.ui.dialog.UnlockModeDialog
import com.garnolio.fj.viewmodel.ads.AdsViewModel

/**
 * 展示解锁模式选择对话框
 */
fun Fragment.showUnlockModeDialog(adsViewModel: AdsViewModel, type: Int?, adsNum: Int) {
    // requireActivity and requireContext throw if the fragment is not attached, and the cast fails
    // if the host is not a BaseActivity.
    DialogHelper.showUnlockModeDialog(requireActivity() as BaseActivity<*, *>, requireContext(), adsViewModel, type, adsNum)
}

/**
 * 展示反馈对话框，提交时回调 onSubmitFeedback
 */
fun Fragment.showQiuyouxiDialog(adsViewModel: AdsViewModel, onSubmitFeedback: (feedback: String) -> Unit) {
    DialogHelper.showQiuyouxiDialog(requireActivity() as BaseActivity<*, *>, requireContext(), adsViewModel, onSubmitFeedback)
}

object DialogHelper {

    /**
     * 通过弹窗解锁会员功能
     * type: 0:屎觉和祈愿 1:辅助工具专区 2:福利工具包 3:新游预约
     */
    @SuppressLint("SetTextI18n")
    fun showUnlockModeDialog(
        activity: BaseActivity<*, *>,
        context: Context,
        adsViewModel: AdsViewModel,
        type: Int?,
        adsNum: Int
    ) {
        // Only type 0 checks its stored flag before playing ads; the other types start the ad flow
        // every time.
        if (type == 0 && SpUtil.getBoolean(context, SpConstants.KEY_HOME_SIMI_UNLOCKED, false)) {
            activity.startActivity(Intent(activity, SimiActivity::class.java))
            return
        }

        // One group id is shared by this first ad and every ad started from the follow-up dialog.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()

        // Rewarded views needed: 1 for types 1 and 2, and 3 for type 0, type 3 and null. For
        // example, type 1 with adsNum 0 gives count 1 after one ad, which is at least 1, so the
        // task completes.
        var adsMaxNum = 3
        if (type == 1 || type == 2) {
            adsMaxNum = 1
        }

        // 预约观看三次广告
        if (type == 3 && adsNum >= 3) {
            showYuyueCompleteTip2(activity, adsViewModel)
            return
        }

        AdShowManager.showRewardAd(
            activity,
            object : RewardAdStateDelegate(
                adsViewModel,
                AdTrigger.GAME_HOME_KING_KONG_DIALOG_REWARD.value,
                adGroupId,
                true,
                1,
                activity.loadingDialog
            ) {
                override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                    super.onAdClose(adEcpmInfo, transId)
                    // If the ad was closed before the reward arrived, nothing is counted or saved.
                    if (isRewardArrived) {
                        // adsNum must be the number of views already made. For example, type 0
                        // with adsNum 0 gives count 1, which is below 3, so the mode dialog opens
                        // with 1.
                        val count = adsNum + 1
                        // 新游预约观看广告次数
                        if (type == 3) {
                            // For type 3 the new count is stored so a later call can pass it back
                            // as adsNum and reach the early return above.
                            SpUtil.putInt(context, SpConstants.KEY_HOME_YUYUE_LOOK_COUNT, count)
                        }
                        if (count >= adsMaxNum) {
                            handleTaskComplete(type, context, activity, adsViewModel)
                        } else {
                            showModeDialog(context, type, activity, adsViewModel, adGroupId, count)
                        }
                    }
                }
            },
            App.memberStatus != 0)
    }

    /**
     * 领取到会员功能
     * type: 0:屎觉和祈愿 1:辅助工具专区 2:福利工具包 3:新游预约
     */
    private fun handleTaskComplete(type: Int?, context: Context, activity: BaseActivity<*, *>, model: AdsViewModel) {
        // A null type or any value other than 0 to 3 does nothing.
        when (type) {
            0 -> {
                SpUtil.putBoolean(context, SpConstants.KEY_HOME_SIMI_UNLOCKED, true)
                activity.startActivity(Intent(activity, SimiActivity::class.java))
            }
            1 -> {
                SpUtil.putBoolean(context, SpConstants.KEY_HOME_FUZHU_UNLOCKED, true)
                ToastUtil.showMessage("辅助工具专区已解锁")
                activity.startActivity(Intent(activity, AuxiliaryToolActivity::class.java))
            }
            2 -> {
                SpUtil.putBoolean(context, SpConstants.KEY_HOME_FULI_UNLOCKED, true)
                // Type 2 stores its flag but opens no screen and only shows a message.
                ToastUtil.showMessage("该功能暂未开放，敬请期待～")
            }
            3 -> {
                showYuyueCompleteTip(activity, model)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showModeDialog(context: Context, type: Int?, activity: BaseActivity<*, *>,
                               adsViewModel: AdsViewModel, adGroupId: String, adsNum: Int) {
        // The dialog starts from the current count; its own adsNum is then advanced by addAdsNum
        // after each reward.
        val dialog = UnlockModeDialog(context, type, adsNum)
        dialog.tipListener = object : UnlockModeDialog.TipListener {

            override fun close() {
                // 关闭弹窗时，可以弹出插屏广告
                AdShowManager.showIntersAdOnDialogClose(
                    activity,
                    object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_HOME_KING_KONG_DIALOG_CLOSE.value
                    ) {},
                    App.memberStatus != 0)
            }

            // This callback only plays another rewarded ad and raises the dialog's count; the task
            // finishes only when the dialog calls complete.
            override fun sure(sureType: Int?) {
                AdShowManager.showRewardAd(
                    activity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_HOME_KING_KONG_DIALOG_REWARD.value,
                        adGroupId,
                        true,
                        1,
                        activity.loadingDialog
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            if (isRewardArrived) {
                                dialog.addAdsNum()
                                // 新游预约观看广告次数
                                if (sureType == 3) {
                                    // The stored count follows sureType from the dialog, not the
                                    // outer type.
                                    SpUtil.putInt(context, SpConstants.KEY_HOME_YUYUE_LOOK_COUNT, dialog.adsNum)
                                }
                            }
                        }
                    },
                    App.memberStatus != 0)
            }

            override fun complete(completeType: Int?) {
                dialog.dismiss()
                // The task is chosen by the outer type, not by completeType.
                handleTaskComplete(type, context, activity, adsViewModel)
            }

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    activity, layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_HOME_KING_KONG_DIALOG_BOTTOM.value
                    ) {},
                    App.memberStatus != 0)
            }

        }
        dialog.show()
    }

    /**
     * Shown when a type 3 reservation task completes through handleTaskComplete.
     */
    fun showYuyueCompleteTip(activity: BaseActivity<*, *>, adsViewModel: AdsViewModel) {
        val dialog = TipDialog2(
            activity,
            "已获得预约资格",
            "新游上线即可领取60分钟免费畅玩时长\n福利将在新游正式上线后自动到账",
            "立即预约",
            null,
            0
        )
        // Only sure acts; close and complete are left empty, so they do not dismiss the dialog
        // here.
        dialog.tipListener = object : TipDialog2.TipListener {
            override fun close() {}

            override fun sure() {
                dialog.dismiss()
                ToastUtil.showMessage("🎉预约成功！新游上线后 60 分钟畅玩时长自动发放")
            }

            override fun complete() {}

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    activity, layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_HOME_KING_KONG_DIALOG_BOTTOM.value
                    ) {},
                    App.memberStatus != 0)
            }
        }
        dialog.show()
    }

    /**
     * Shown instead of any ad when a type 3 entry already has its 3 views; it differs from
     * showYuyueCompleteTip only in its texts.
     */
    fun showYuyueCompleteTip2(activity: BaseActivity<*, *>, adsViewModel: AdsViewModel) {
        val dialog = TipDialog2(
            activity,
            "你已完成本游戏预约",
            "新游上线即可领取60分钟免费畅玩时长",
            "我知道了",
            null,
            0
        )
        dialog.tipListener = object : TipDialog2.TipListener {
            override fun close() {}

            override fun sure() {
                dialog.dismiss()
                ToastUtil.showMessage("🎉预约成功！新游上线后 60 分钟畅玩时长自动发放")
            }

            override fun complete() {}

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    activity, layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_HOME_KING_KONG_DIALOG_BOTTOM.value
                    ) {},
                    App.memberStatus != 0)
            }
        }
        dialog.show()
    }

    /**
     * 求游戏弹窗
     */
    @SuppressLint("SetTextI18n")
    fun showQiuyouxiDialog(
        activity: BaseActivity<*, *>,
        context: Context,
        adsViewModel: AdsViewModel,
        onSubmitFeedback: (String) -> Unit
    ) {
        // A single group id covers every rewarded ad started from this dialog, including repeated
        // submissions.
        val adGroupId = AdIdGenerator.generateIdForAdGroupId()
        val dialog = QiuyouxiDialog(context)
        dialog.tipListener = object : QiuyouxiDialog.TipListener {
            override fun close() {
                // 关闭弹窗时，可以弹出插屏广告
                AdShowManager.showIntersAdOnDialogClose(
                    activity,
                    object : IntersAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_QIUYOUXI_DIALOG_CLOSE.value
                    ) {},
                    App.memberStatus != 0)
            }

            // The feedback callback runs before the ad, so the feedback is delivered even if the
            // reward never arrives.
            override fun sure(content: String) {
                // 回调给外部
                onSubmitFeedback.invoke(content)
                AdShowManager.showRewardAd(
                    activity,
                    object : RewardAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_QIUYOUXI_DIALOG_REWARD.value,
                        adGroupId,
                        true,
                        1,
                        activity.loadingDialog
                    ) {
                        override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
                            super.onAdClose(adEcpmInfo, transId)
                            if (isRewardArrived) {
                                // The dialog closes and confirms only after a reward; otherwise it
                                // stays open so the user can submit again.
                                dialog.dismiss()
                                ToastUtil.showMessage("✨投递成功！心愿已接收，敬请期待新动态")
                            }
                        }
                    },
                    App.memberStatus != 0)
            }

            override fun nativeView(layout: FrameLayout) {
                AdShowManager.showNativeAd(
                    activity, layout,
                    object : NativeAdStateDelegate(
                        adsViewModel,
                        AdTrigger.GAME_QIUYOUXI_DIALOG_BOTTOM.value
                    ) {},
                    App.memberStatus != 0)
            }
        }
        dialog.show()
    }

}
