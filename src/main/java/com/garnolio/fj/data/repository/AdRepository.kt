/*
 * Turns the ad SDK's AdEcpmInfo and ids supplied by the caller into report requests and sends them
 * through a lazily created AdApiService. Both methods take the same path: map fields into a
 * request object, run the call inside requestIO, unwrap it with handleResult, then pass the HTTP
 * code, message and body to checkResponse, whose value is returned. The only state is the service
 * instance.
 */
package com.garnolio.fj.data.repository

import com.cssky.adadapter.model.AdEcpmInfo
import com.garnolio.fj.common.base.BaseRepository
import com.garnolio.fj.data.api.AdApiService
import com.garnolio.fj.data.api.config.RetrofitConfig
import com.garnolio.fj.data.model.remote.LoadAdInfoRequest
import com.garnolio.fj.data.model.remote.SyncAdRecordRequest

/**
 * 广告数据上报仓库
 */
class AdRepository : BaseRepository() {

    /**
     * Created on first use by either method, not at construction; Kotlin's lazy synchronizes that
     * first creation, so concurrent callers share one service.
     */
    private val adApiService: AdApiService by lazy {
        RetrofitConfig.createService(AdApiService::class.java)
    }

    /**
     * 上报一次广告加载信息；SDK 没有给出的字段留空
     */
    suspend fun loadAdInfo(userId: String, advertiserId: String, channelId: String, adsInfo: AdEcpmInfo): String {
        // Six fields come from adsInfo: placementId, networkId, ecpm, requestId (sent as loadId),
        // adType and adUniqueId (sent as showId). userId, advertiserId and channelId come from the
        // caller.
        val request = LoadAdInfoRequest(
            placementId = adsInfo.placementId,
            networkPlacementId = null,
            networkId = adsInfo.networkId,
            networkName = null,
            groupId = null,
            abFlag = null,
            loadPriority = null,
            playPriority = null,
            ecpm = adsInfo.ecpm,
            currency = null,
            isHeaderBidding = null,
            loadId = adsInfo.requestId,
            userId = userId,
            adType = adsInfo.adType,
            networkAdType = null,
            scene = null,
            pecpm = null,
            options = null,
            bidType = null,
            adSourceIndex = null,
            channelObject = null,
            advertiserId = advertiserId,
            channelId = channelId,
            showId = adsInfo.adUniqueId
        )
        val response = requestIO { adApiService.loadAdInfo(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }

    /**
     * 同步一条广告行为记录（请求、展示、点击、跳过、关闭）
     */
    suspend fun syncAdRecord(
        adsInfo: AdEcpmInfo,
        groupId: String,
        adBehavior: String,
        packageName: String,
        num: Int,
        isPreAd: Boolean,
        triggerPoint: String
    ): Boolean {
        // num is sent as preAdCount and preAdStatus is sent as null; requestId and adUniqueId keep
        // their own names here, unlike in loadAdInfo.
        val request = SyncAdRecordRequest(
            adType = adsInfo.adType,
            groupId = groupId,
            adNetworkId = adsInfo.networkId,
            adUniqueId = adsInfo.adUniqueId,
            adRequestId = adsInfo.requestId,
            adBehavior = adBehavior,
            ecpm = adsInfo.ecpm,
            packageName = packageName,
            placementId = adsInfo.placementId,
            triggerPoint = triggerPoint,
            isPreAd = isPreAd,
            preAdCount = num,
            preAdStatus = null
        )
        val response = requestIO { adApiService.syncAdRecord(request) }.handleResult()
        return checkResponse(response.code(), response.message(), response.body())
    }
}
