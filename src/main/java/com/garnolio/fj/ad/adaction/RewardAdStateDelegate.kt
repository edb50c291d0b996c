/*
 * Tracks one rewarded-ad session and reports its lifecycle events through the AdsViewModel.
 * onAdRequest starts the session by pausing IntersTimer, showing the loading dialog and clearing
 * isRewardArrived; the RewardAdListener callbacks then stamp each incoming AdEcpmInfo with this
 * delegate's adUniqueId and fallback requestId before uploading. Every upload shares groupId,
 * triggerPoint, lookAdNum and isPreAd, so all events of one session group together. onReward sets
 * a flag that onAdClose reads to choose between a close event, which forwards the server's answer
 * to rewardCallback, and a skip event.
 */
package com.garnolio.fj.ad.adaction

import android.app.Dialog
import android.os.Bundle

import com.cssky.adadapter.listener.RewardAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdBehavior
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.Config
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.common.enum_.AdType
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.common.utils.ToastUtil
import com.garnolio.fj.viewmodel.ads.AdsViewModel

import java.util.UUID

/**
 * groupId is generated once per delegate unless one is passed in, and lookAdNum defaults to -1.
 * rewardCallback is invoked only from the close-event upload in onAdClose.
 */
open class RewardAdStateDelegate(
    protected val viewModel: AdsViewModel,
    private val triggerPoint: String,
    private val groupId: String = AdIdGenerator.generateIdForAdGroupId(),
    private val isPreAd: Boolean = false,
    private val lookAdNum: Int = -1,
    private val loadingDialog: Dialog?,
    private val rewardCallback: (isReward: Boolean) -> Unit = {}
) : RewardAdListener {

    private val TAG = "RewardAdStateDelegate"

    // 广告唯一id,会落埋点
    protected var adUniqueId = UUID.randomUUID().toString()

    // 快手广告特化处理,如果adEcpmInfo返回的requestId空，就使用生成的id
    private val ksRequestId = AdIdGenerator.generateIdForKS()
    // Reset in onAdRequest, set only by a valid onReward, and read in onAdClose. A delegate reused
    // for a second ad must go through onAdRequest again, or the previous ad's reward would still
    // count.
    var isRewardArrived = false

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    // Call this before loading the ad. It builds its own AdEcpmInfo because no SDK data exists
    // yet, and it pauses IntersTimer, which onAdLoadError or onAdClose restart.
    fun onAdRequest() {
        IntersTimer.cancel()
        loadingDialog?.show()
        isRewardArrived = false
        val adEcpmInfo = AdEcpmInfo().apply {
            this.adUniqueId = this@RewardAdStateDelegate.adUniqueId
            this.adType = AdType.REWARDED.code.toString()
            this.placementId = Config.rewardPlacementID
        }
        LogUtil.d(TAG, "onAdRequest -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(
            groupId,
            triggerPoint,
            AdBehavior.AD_REQUEST.type,
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
    }

    override fun onAdLoadError(errorCode: Int, errorMsg: String) {
        LogUtil.d(TAG, "onAdLoadError -> errorCode: $errorCode, errorMsg: $errorMsg")
        loadingDialog?.dismiss()
        ToastUtil.showMessage("广告加载异常，请检查网络后稍后重试")
        // Restarts the timer that onAdRequest cancelled, so a failed load doesn't leave it
        // stopped.
        if (App.canStartIntersTimer) {
            IntersTimer.start()
        }
    }

    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
        // With null info the dialog is still dismissed, but no toast or show event follows.
        adEcpmInfo ?: return
        adEcpmInfo.adUniqueId = adUniqueId
        // Null, empty and "0" request ids are all replaced by ksRequestId. It is generated once
        // per delegate, so the show, click and close events of one ad carry the same id.
        if (adEcpmInfo.requestId.isNullOrEmpty().or(adEcpmInfo.requestId.equals("0"))) {
            adEcpmInfo.requestId = ksRequestId
        }
        ToastUtil.showRewardStart()
        // 延迟100ms上报展示事件
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(
                groupId,
                triggerPoint,
                AdBehavior.AD_SHOW.type,
                App.instance.packageName,
                lookAdNum,
                isPreAd,
                adEcpmInfo
            )
        }, 100)
    }

    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // Returns before logging, so a click with null info leaves no trace.
        adEcpmInfo ?: return
        LogUtil.d(TAG, "onAdClick -> adEcpmInfo: $adEcpmInfo ")
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty().or(adEcpmInfo.requestId.equals("0"))) {
            adEcpmInfo.requestId = ksRequestId
        }
        viewModel.uploadAdBehavior(
            groupId,
            triggerPoint,
            AdBehavior.AD_CLICK.type,
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
    }

    override fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onSkippedVideo -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
        // Only stamps the ids and uploads nothing. The skip is reported from onAdClose when no
        // valid reward has arrived.
        adEcpmInfo?.apply {
            adUniqueId = this@RewardAdStateDelegate.adUniqueId
            if (requestId.isNullOrEmpty().or(requestId.equals("0"))) {
                requestId = ksRequestId
                return@apply
            }
        } ?: return

    }

    override fun onReward(
        adEcpmInfo: AdEcpmInfo?,
        transId: String?,
        isRewardValid: Boolean,
        rewardType: Int,
        extraInfo: Bundle?
    ) {
        LogUtil.d(
            TAG,
            "onReward -> adEcpmInfo: $adEcpmInfo, transId: $transId, isRewardValid: $isRewardValid, rewardType: $rewardType, extraInfo: $extraInfo"
        )
        adEcpmInfo?.apply {
            adUniqueId = this@RewardAdStateDelegate.adUniqueId
            if (requestId.isNullOrEmpty().or(requestId.equals("0"))) {
                requestId = ksRequestId
            }
        }
        // An invalid reward leaves the flag unchanged, which is false after onAdRequest.
        if (isRewardValid) {
            isRewardArrived = true
        }
    }

    // Only hides the dialog; the timer is not restarted here.
    override fun onVideoError(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onVideoError -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        loadingDialog?.dismiss()
    }

    override fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        LogUtil.d(TAG, "onVideoComplete -> adEcpmInfo: $adEcpmInfo, transId: $transId")
    }

    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // 手动关闭广告，继续启动计时器
        if (App.canStartIntersTimer) {
            IntersTimer.start()
        }
        // Null info means no upload, no toast and no dismiss here.
        adEcpmInfo ?: return
        LogUtil.d(
            TAG,
            "onAdClose ->isRewardArrived: $isRewardArrived, adEcpmInfo: $adEcpmInfo, transId: $transId, "
        )
        loadingDialog?.dismiss()

        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty().or(adEcpmInfo.requestId.equals("0"))) {
            adEcpmInfo.requestId = ksRequestId
        }
        // For example, onReward with isRewardValid=true followed by a close uploads AD_CLOSE, and
        // the server's isReward reaches rewardCallback. A close without a valid reward uploads
        // AD_SKIP, and rewardCallback is never called.
        if (isRewardArrived) {
            viewModel.uploadAdBehavior(
                groupId,
                triggerPoint,
                AdBehavior.AD_CLOSE.type,
                App.instance.packageName,
                lookAdNum,
                isPreAd,
                adEcpmInfo
            ) { isReward -> rewardCallback(isReward) }
            ToastUtil.showRewardComplete()
        } else {
            viewModel.uploadAdBehavior(
                groupId,
                triggerPoint,
                AdBehavior.AD_SKIP.type,
                App.instance.packageName,
                lookAdNum,
                isPreAd,
                adEcpmInfo
            )
            ToastUtil.showRewardCancel()
        }
    }


}
