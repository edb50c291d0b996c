/*
 * Listens to the callbacks of one interstitial ad and reports each event (request, show, click,
 * skip, close) through viewModel.uploadAdBehavior, tagged with triggerPoint, lookAdNum and
 * isPreAd. Before reporting, each callback stamps the ad info with this instance's adUniqueId and
 * swaps a blank or "0" requestId for a generated one, so every event of one instance carries
 * matching ids. On show it cancels IntersTimer, dismisses the loading dialog and marks the manager
 * as showing. On close it resets that state and, when startTimer is set, restarts IntersTimer.
 */
package com.garnolio.fj.ad.adaction

import android.app.Dialog
import com.cssky.adadapter.listener.InterstitialAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdBehavior
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.AdShowManager
import com.garnolio.fj.ad.Config
import com.garnolio.fj.ad.IntersTimer
import com.garnolio.fj.common.enum_.AdType
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import java.util.UUID

/**
 * AdShowManager 的委托类，处理插屏广告相关回调逻辑
 */
open class IntersAdStateDelegate(
    protected val viewModel: AdsViewModel,
    internal val triggerPoint: String,
    private val isPreAd: Boolean = false,
    private val lookAdNum: Int = 0,
    private val loadingDialog: Dialog? = null,
    private val startTimer: Boolean = false
) : InterstitialAdListener {

    private val TAG = "IntersAdStateDelegate"

    // 反馈埋点需要的 adUniqueId，每个实例随机生成的 UUID
    protected val adUniqueId = UUID.randomUUID().toString()

    // 为快手广告生成的 requestId，回调中 requestId 为空或为 "0" 时使用
    private val ksRequestId = AdIdGenerator.generateIdForKS()

    /**
     * This stays null until setGlobalShowState is called, and the showing-state updates in
     * onAdShow and onAdClose are skipped while it is null.
     */
    private var adShowManager: AdShowManager? = null

    fun setGlobalShowState(manager: AdShowManager) {
        adShowManager = manager
    }

    fun onAdRequest() {
        val adEcpmInfo = AdEcpmInfo().apply {
            adUniqueId = this@IntersAdStateDelegate.adUniqueId
            adType = AdType.INTERSTITIAL.code.toString()
            // A fresh info object is built here because this method receives none; placementId
            // comes from Config.insertAdId.
            placementId = Config.insertAdId
        }
        LogUtil.d(TAG, "onAdRequest -> adEcpmInfo: $adEcpmInfo")
        viewModel.uploadAdBehavior(
            "",
            triggerPoint,
            AdBehavior.AD_REQUEST.getType(),
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
    }

    /**
     * 当插屏广告展示时回调
     */
    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // A null info returns before anything else, so the timer is not cancelled and the loading
        // dialog stays up.
        if (adEcpmInfo == null) return

        // Stops the countdown and clears pendingShow, so no further ad is scheduled while this one
        // is on screen.
        IntersTimer.cancel()

        adEcpmInfo.adUniqueId = adUniqueId
        // For example, an empty or "0" requestId becomes ksRequestId, while "123" is kept; the
        // same check runs in each callback so all events of this instance share one id.
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")

        loadingDialog?.dismiss()
        adShowManager?.setIntersShowingState()
        // 延迟 100ms 后上传广告展示埋点
        mainHandler.postDelayed({
            viewModel.uploadAdBehavior(
                "",
                triggerPoint,
                AdBehavior.AD_SHOW.getType(),
                App.instance.packageName,
                lookAdNum,
                isPreAd,
                adEcpmInfo
            )
        }, 100)
    }

    /**
     * 当插屏广告被点击时回调
     */
    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        if (adEcpmInfo == null) return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdClick -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        viewModel.uploadAdBehavior(
            "",
            triggerPoint,
            AdBehavior.AD_CLICK.getType(),
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
    }

    /**
     * 当插屏广告主动跳过时回调
     */
    override fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        if (adEcpmInfo == null) return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onSkippedVideo -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        viewModel.uploadAdBehavior(
            "",
            triggerPoint,
            AdBehavior.AD_SKIP.getType(),
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
    }

    /**
     * 插屏广告关闭时回调
     */
    override fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        if (adEcpmInfo == null) return
        adEcpmInfo.adUniqueId = adUniqueId
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
        LogUtil.d(TAG, "onAdClose -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        viewModel.uploadAdBehavior(
            "",
            triggerPoint,
            AdBehavior.AD_CLOSE.getType(),
            App.instance.packageName,
            lookAdNum,
            isPreAd,
            adEcpmInfo
        )
        adShowManager?.resetIntersShowingState()
        // With startTimer true, as IntersTimer.tryShowAd passes, closing starts a fresh 60-second
        // countdown; onAdShow already cleared the old timer, so start is not blocked.
        if (startTimer) IntersTimer.start()
    }

    /**
     * This is left empty, so no event is reported when the video completes.
     */
    override fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?) {

    }

}
