// Stand-in for the cssky ad adapter's AdManager (ad mediation SDK, not served by any registry).
// There is no ad network here: a shown ad plays out at once on the main thread (show, reward for
// rewarded ads, close), each step through the listener with an AdEcpmInfo, so every flow that
// waits for an ad can complete. A native ad is a plain "广告" label in its container.
package com.cssky.adadapter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.cssky.adadapter.config.AdConfig
import com.cssky.adadapter.config.AdPlatformType
import com.cssky.adadapter.listener.AdSdkInitCallback
import com.cssky.adadapter.listener.InterstitialAdListener
import com.cssky.adadapter.listener.NativeAdListener
import com.cssky.adadapter.listener.RewardAdListener
import com.cssky.adadapter.model.AdEcpmInfo
import java.util.UUID

object AdManager {

    private val handler = Handler(Looper.getMainLooper())
    private var adConfig: AdConfig? = null

    fun init(context: Context, platformType: AdPlatformType, adConfig: AdConfig, callback: AdSdkInitCallback) {
        this.adConfig = adConfig
        handler.post { callback.onSuccess() }
    }

    /** Nothing to fetch ahead: ads are played at once when shown. */
    fun preloadRewardAd(activity: Activity) {}

    fun preloadInterstitialAd(activity: Activity) {}

    fun showRewardAd(activity: Activity, listener: RewardAdListener) {
        handler.post {
            val info = newInfo("1", adConfig?.placementID?.rewardId)
            listener.onAdShow(info, info.requestId)
            listener.onReward(info, info.requestId, true, 0, null)
            listener.onVideoComplete(info, info.requestId)
            listener.onAdClose(info, info.requestId)
        }
    }

    fun showInterstitialAd(activity: Activity, listener: InterstitialAdListener) {
        handler.post {
            val info = newInfo("2", adConfig?.placementID?.interstitialId)
            listener.onAdShow(info, info.requestId)
            listener.onVideoComplete(info, info.requestId)
            listener.onAdClose(info, info.requestId)
        }
    }

    fun showNativeAd(activity: Activity, container: FrameLayout, listener: NativeAdListener) {
        handler.post {
            val info = newInfo("3", adConfig?.placementID?.nativeId)
            container.removeAllViews()
            container.addView(TextView(activity).apply {
                text = "广告"
                setPadding(24, 12, 24, 12)
                setOnClickListener { listener.onAdClick(info, info.requestId) }
            })
            listener.onAdShow(info, info.requestId)
        }
    }

    /** adType: 1 rewarded, 2 interstitial, 3 native; no network, so the price is 0. */
    private fun newInfo(adType: String, placementId: String?) = AdEcpmInfo(
        adUniqueId = UUID.randomUUID().toString(),
        adType = adType,
        placementId = placementId,
        requestId = UUID.randomUUID().toString(),
        networkId = "0",
        ecpm = "0"
    )
}
