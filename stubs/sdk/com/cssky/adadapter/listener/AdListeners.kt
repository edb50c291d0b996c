// Stand-in for the cssky ad adapter's listener interfaces (ad mediation SDK, not served by any
// registry), with the callbacks the app's delegates and App.initADSDK implement.
package com.cssky.adadapter.listener

import android.os.Bundle
import com.cssky.adadapter.model.AdEcpmInfo

interface AdSdkInitCallback {
    fun onSuccess()
    fun onFail(msg: String?)
}

interface RewardAdListener {
    fun onAdLoadError(errorCode: Int, errorMsg: String)
    fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onReward(adEcpmInfo: AdEcpmInfo?, transId: String?, isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?)
    fun onVideoError(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?)
}

interface InterstitialAdListener {
    fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onSkippedVideo(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClose(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onVideoComplete(adEcpmInfo: AdEcpmInfo?, transId: String?)
}

interface NativeAdListener {
    fun onAdShow(adEcpmInfo: AdEcpmInfo?, transId: String?)
    fun onAdClick(adEcpmInfo: AdEcpmInfo?, transId: String?)
}
