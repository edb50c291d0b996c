/*
 * Holds the ad app id, key and placement ids. They are seeded from packaged string resources when
 * the object is first touched, so App.instance must exist by then. setAdConfig later overwrites
 * them field by field with the server's values.
 */
package com.garnolio.fj.ad

import com.garnolio.fj.App
import com.garnolio.fj.R
import com.garnolio.fj.data.model.remote.system.AdConfigData

/**
 * 广告位配置：默认取打包的字符串资源，服务端下发后由 setAdConfig 覆盖
 */
object Config {
    var appId: String = App.instance.getString(R.string.ads_app_id)
        private set
    var appKey: String = App.instance.getString(R.string.ads_taku_key)
        private set
    var rewardPlacementID: String = App.instance.getString(R.string.reward_id)
        private set
    var insertAdId: String = App.instance.getString(R.string.interstitial_id)
        private set
    var feedPlacementID: String = App.instance.getString(R.string.feed_id)
        private set
    var bannerAdId: String = App.instance.getString(R.string.banner_id)
        private set
    var splashAdId: String = App.instance.getString(R.string.splash_id)
        private set
    /**
     * Has no packaged default, so it stays empty until the server sends one.
     */
    var csjSplashAdId: String = ""
        private set

    /**
     * 服务端下发的广告配置，只覆盖非空的字段
     */
    fun setAdConfig(ad: AdConfigData) {
        appId = pick(ad.appId, appId)
        appKey = pick(ad.appKey, appKey)
        rewardPlacementID = pick(ad.rewardPlacementID, rewardPlacementID)
        insertAdId = pick(ad.insertAdId, insertAdId)
        feedPlacementID = pick(ad.feedPlacementID, feedPlacementID)
        bannerAdId = pick(ad.bannerAdId, bannerAdId)
        splashAdId = pick(ad.splashAdId, splashAdId)
        csjSplashAdId = pick(ad.csjSplashAdId, csjSplashAdId)
    }

    /**
     * A null or empty server value keeps the current one, so the server cannot blank a field. For
     * example, appId "" leaves the resource value in place.
     */
    private fun pick(value: String?, old: String): String = if (value.isNullOrEmpty()) old else value
}
