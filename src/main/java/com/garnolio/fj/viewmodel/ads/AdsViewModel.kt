/*
 * Sends ad data to the server through a lazily created AdRepository, with every request wrapped in
 * the base class's launchRequest and every failure written to errorState. uploadAdInfo publishes
 * the repository's string through adInfoResult. The two uploadAdBehavior overloads send the same
 * record: one drops the result, the other hands it to a callback. Calls are independent of each
 * other.
 */
package com.garnolio.fj.viewmodel.ads

import androidx.lifecycle.MutableLiveData
import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.common.base.BaseViewModel
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.data.repository.AdRepository

class AdsViewModel : BaseViewModel() {

    /**
     * Log tag, used only by the callback overload.
     */
    private val TAG = "AdsViewModel"

    /**
     * Created on the first upload call and reused for the rest of this view model's life.
     */
    private val adRepository by lazy { AdRepository() }


    /**
     * Holds the latest uploadAdInfo result; a failed request leaves the previous value in place.
     */
    val adInfoResult = MutableLiveData<String>()

    fun uploadAdInfo(
        userId: String, advertiserId: String, channelId: String, adsInfo: AdEcpmInfo
    ) {
        launchRequest(
            request = {
                val result = adRepository.loadAdInfo(userId, advertiserId, channelId, adsInfo)
                adInfoResult.value = result
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 广告行为上报
     */
    fun uploadAdBehavior(
        groupId: String,
        triggerPoint: String,
        adBehavior: String,
        packageName: String,
        num: Int,
        isPreAd: Boolean,
        adsInfo: AdEcpmInfo,
    ) {
        // The Boolean from syncAdRecord is discarded, so callers only learn of a failure through
        // errorState.
        launchRequest(
            request = {
                adRepository.syncAdRecord(adsInfo, groupId, adBehavior, packageName, num, isPreAd, triggerPoint)
            },
            onError = { errorState.value = it }
        )
    }

    /**
     * 广告行为上报，结果通过 cb 回调（失败时回调 false）
     */
    fun uploadAdBehavior(
        groupId: String,
        triggerPoint: String,
        adBehavior: String,
        packageName: String,
        num: Int,
        isPreAd: Boolean,
        adsInfo: AdEcpmInfo,
        cb: (result: Boolean) -> Unit
    ) {
        // errorState is set before cb(false) runs, so both signals fire on failure.
        launchRequest(
            request = {
                val result = adRepository.syncAdRecord(adsInfo, groupId, adBehavior, packageName, num, isPreAd, triggerPoint)
                LogUtil.d(TAG, "uploadAdBehavior result: $result")
                cb(result)
            },
            onError = {
                errorState.value = it
                cb(false)
            }
        )
    }


}
