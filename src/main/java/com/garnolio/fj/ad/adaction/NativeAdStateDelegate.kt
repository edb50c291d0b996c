/*
 * Reports the request, show and click events of one native ad to AdsViewModel under the trigger
 * point the delegate was built with. onAdRequest sends a minimal AdEcpmInfo before loading. The
 * SDK callbacks then stamp the SDK's own AdEcpmInfo with this instance's ids before uploading. As
 * a result, all events from one instance share one adUniqueId.
 */
package com.garnolio.fj.ad.adaction

import com.cssky.adadapter.listener.NativeAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.App
import com.garnolio.fj.ad.AdBehavior
import com.garnolio.fj.ad.AdIdGenerator
import com.garnolio.fj.ad.Config
import com.garnolio.fj.common.enum_.AdType
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.mainHandler
import com.garnolio.fj.viewmodel.ads.AdsViewModel
import java.util.UUID

/**
 * AdShowManager 的委托类，处理信息流广告相关回调逻辑
 */
open class NativeAdStateDelegate(
    protected val viewModel: AdsViewModel,
    private val triggerPoint: String
) : NativeAdListener {

    private val TAG = "NativeAdStateDelegate"

    // 反馈埋点需要的 adUniqueId，每个实例随机生成的 UUID
    protected val adUniqueId = UUID.randomUUID().toString()

    // 为快手广告生成的 requestId，回调中 requestId 为空或为 "0" 时使用
    private val ksRequestId = AdIdGenerator.generateIdForKS()

    fun onAdRequest() {
        // Built locally with only the id, type and placement, because no SDK info exists before
        // the load. The type is AdType.NATIVE's code, "3".
        val adEcpmInfo = AdEcpmInfo().apply {
            adUniqueId = this@NativeAdStateDelegate.adUniqueId
            adType = AdType.NATIVE.code.toString()
            placementId = Config.feedPlacementID
        }
        LogUtil.d(TAG, "onAdRequest -> adEcpmInfo: $adEcpmInfo")
        upload(AdBehavior.AD_REQUEST, adEcpmInfo)
    }

    /**
     * 当信息流广告展示时回调，延迟 100ms 上传展示埋点
     */
    override fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        // A callback without info reports nothing.
        if (adEcpmInfo == null) return
        stampIds(adEcpmInfo)
        LogUtil.d(TAG, "onAdShow -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        // The info is stamped now but uploaded 100 ms later on the main thread, so a click
        // reported within that window can arrive before the show event.
        mainHandler.postDelayed({ upload(AdBehavior.AD_SHOW, adEcpmInfo) }, 100)
    }

    /**
     * 当信息流广告被点击时回调
     */
    override fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?) {
        if (adEcpmInfo == null) return
        stampIds(adEcpmInfo)
        LogUtil.d(TAG, "onAdClick -> adEcpmInfo: $adEcpmInfo, transId: $transId")
        upload(AdBehavior.AD_CLICK, adEcpmInfo)
    }

    private fun stampIds(adEcpmInfo: AdEcpmInfo) {
        adEcpmInfo.adUniqueId = adUniqueId
        // Only a missing or "0" request id is replaced, always with the same ksRequestId, so
        // repeated callbacks from this instance agree.
        if (adEcpmInfo.requestId.isNullOrEmpty() || adEcpmInfo.requestId == "0") {
            adEcpmInfo.requestId = ksRequestId
        }
    }

    private fun upload(behavior: AdBehavior, adEcpmInfo: AdEcpmInfo) {
        viewModel.uploadAdBehavior(
            "",
            triggerPoint,
            behavior.getType(),
            App.instance.packageName,
            0,
            false,
            adEcpmInfo
        )
    }
}
