/*
 * Holds ad data, system info data and sign-in config as shared in-memory state in one singleton,
 * and persists ad and system info through SpUtil under fixed keys so they outlast the process. The
 * adData and systemInfoData getters fill their field from that cache on the first read; the
 * setters write both memory and cache. The ad-decision methods read the private fields directly,
 * not the getters. Until the matching getter or setter has run, they see null and return false.
 * Per-user checks use the member config when isVip is true and the normal config otherwise.
 */
package com.garnolio.fj.config

import com.garnolio.fj.App
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.data.model.remote.ad.AdData
import com.garnolio.fj.data.model.remote.system.InterstitialPositionConfig
import com.garnolio.fj.data.model.remote.system.PageInterstitialPages
import com.garnolio.fj.data.model.remote.system.SystemInfoData
import com.garnolio.fj.data.model.remote.user.SignInConfigDetail
import com.garnolio.fj.data.model.remote.user.SignInDetail

object AppDataManager {
    private val TAG = "AppDataManager"
    private const val KEY_AD_DATA_CACHE = "key_ad_data_cache"
    private const val KEY_SYSTEM_INFO_DATA_CACHE = "key_system_info_data_cache"
    /**
     * In-memory copies; null means not yet loaded from cache or set.
     */
    private var _adData: AdData? = null
    private var _signInConfig: SignInConfigDetail? = null
    private var _systemInfoData: SystemInfoData? = null
    val signInConfig: SignInConfigDetail?
        get() = _signInConfig

    fun setSignInConfig(config: SignInConfigDetail?) {
        _signInConfig = config
    }

    /**
     * Does nothing if either the held config or the result is null. Otherwise it copies the
     * existing userSignData, or starts empty, and writes each new date's status over it, so on a
     * duplicate date the new status wins. For example, {d1:0} merged with {d1:1, d2:1} gives
     * {d1:1, d2:1}.
     */
    fun updateSignInConfigAfterSignIn(signInDetail: SignInDetail?) {
        if (_signInConfig == null || signInDetail == null) return
        val mergedSignData = _signInConfig!!.userSignData?.toMutableMap() ?: mutableMapOf()
        signInDetail.userSignData?.forEach { (date, status) -> mergedSignData[date] = status }
        // Mark as signed in and merge the new sign-in records
        _signInConfig = _signInConfig!!.copy(signStatus = 1, userSignData = mergedSignData)
    }

    val systemInfoData: SystemInfoData?
        get() {
            // If the cache also yields null the field stays null, so every later read queries the
            // cache again.
            if (_systemInfoData == null) {
                _systemInfoData = loadSystemInfoDataFromCache()
            }
            return _systemInfoData
        }
    val adData: AdData?
        get() {
            if (_adData == null) {
                _adData = loadAdDataFromCache()
            }
            return _adData
        }

    fun setAdData(data: AdData) {
        // Memory is set before the cache write, so readers get the new value even if saving fails,
        // since save failures are only logged.
        this._adData = data
        saveAdDataToCache(data)
    }

    fun setSystemInfoData(data: SystemInfoData) {
        _systemInfoData = data
        saveSystemInfoDataToCache(data)
    }

    private fun saveAdDataToCache(data: AdData) {
        // Exceptions are logged and swallowed; the caller is never told the write failed.
        try {
            SpUtil.putObject(App.instance.applicationContext, KEY_AD_DATA_CACHE, data)
            LogUtil.d(TAG, "AdData saved to cache")
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to save AdData to cache: " + e.message)
        }
    }

    private fun loadAdDataFromCache(): AdData? {
        // Returns null both on a cache miss and on any read or parse exception.
        try {
            val data = SpUtil.getObject(App.instance.applicationContext, KEY_AD_DATA_CACHE, AdData::class.java)
            LogUtil.d(TAG, "AdData loaded from cache: " + (data != null))
            return data
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to load AdData from cache: " + e.message)
            return null
        }
    }

    private fun saveSystemInfoDataToCache(data: SystemInfoData) {
        try {
            SpUtil.putObject(App.instance.applicationContext, KEY_SYSTEM_INFO_DATA_CACHE, data)
            LogUtil.d(TAG, "SystemInfoData saved to cache")
        }catch (e: Exception) {
            LogUtil.e(TAG, "Failed to save SystemInfoData to cache: " + e.message)
        }
    }

    private fun loadSystemInfoDataFromCache(): SystemInfoData? {
        try {
            val data =
                SpUtil.getObject(App.instance.applicationContext, KEY_SYSTEM_INFO_DATA_CACHE, SystemInfoData::class.java)
            LogUtil.d(TAG, "SystemInfoData loaded from cache: " + (data != null))
            return data
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to load SystemInfoData from cache: " + e.message)
            return null
        }
    }

    fun clear() {
        // Only the in-memory ad data is dropped; the cached entry is kept, so the next adData read
        // reloads it.
        _adData = null

    }
    fun shouldShowCombineIntersAd(): Boolean {
        // True only when combineInterstitial is exactly the string "1"; null or any other value
        // gives false.
        val comboInterstitial = _adData?.combineInterstitial
        return "1" == comboInterstitial
    }

    fun shouldShowIntersAd(position:String,isVip: Boolean): Boolean {
        // Returns true at the first page whose pageCode equals position. An empty position,
        // unloaded system info, or a missing tier config or list all give false.
        if (position.isEmpty()) return false
        if (_systemInfoData == null) return false
        var list: List<PageInterstitialPages> = emptyList()
        if (_systemInfoData != null && isVip) {
            _systemInfoData!!.userAdConfigMember?.pageInterstitialPages?.let {
                list = it
            }
        } else if (_systemInfoData != null && !isVip) {
            _systemInfoData!!.userAdConfigNormal?.pageInterstitialPages?.let {
                list = it
            }
        }

        LogUtil.d("shouldShowInterstAd", "list: $list")
        LogUtil.d("shouldShowInterstAd", "position: $position")
        for (pages in list) {
            if (pages.pageCode.equals(position)) {
                return true
            }
        }
        return false
    }

    fun shouldShowSpecialIntersAd(position: String,isVip: Boolean): Boolean {
        // Same lookup as shouldShowIntersAd, but over interstitialPositionConfig, and an entry
        // matches only when its code equals position and enabled is exactly "1".
        if (position.isEmpty()) return false
        if (_systemInfoData == null) return false
        var list: List<InterstitialPositionConfig> = emptyList()
        if (_systemInfoData != null && isVip) {
            _systemInfoData!!.userAdConfigMember?.interstitialPositionConfig?.let {
                list = it
            }
        } else if (_systemInfoData != null && !isVip) {
            _systemInfoData!!.userAdConfigNormal?.interstitialPositionConfig?.let {
                list = it
            }
        }
        LogUtil.d("shouldShowSpecialIntersAd", "list: $list")
        LogUtil.d("shouldShowSpecialIntersAd", "position: $position")
        for (pages in list) {
            if (pages.code.equals(position) && "1" == pages.enabled) {
                return true
            }
        }
        return false
    }

    /**
     * 是否展示全局插屏
     */
    fun isShowGlobalInters(isVip: Boolean): Boolean {
        // Returns the negation of the tier's pageInterstitialAdEnabled flag, so the result is true
        // when that flag is false. It returns false when system info or the tier config is null;
        // the three methods below follow the same pattern.
        if (isVip) {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigMember != null && !_systemInfoData!!.userAdConfigMember!!.pageInterstitialAdEnabled
        } else {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && !_systemInfoData!!.userAdConfigNormal!!.pageInterstitialAdEnabled
        }
    }
    /**
     * 是否展示Banner广告
     */
    fun isShowBanner(isVip: Boolean): Boolean {
        // Negation of the tier's bannerAdEnabled flag; false when data is missing.
        if (isVip) {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigMember != null && !_systemInfoData!!.userAdConfigMember!!.bannerAdEnabled
        } else {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && !_systemInfoData!!.userAdConfigNormal!!.bannerAdEnabled
        }
    }
    /**
     * 是否展示信息流广告
     */
    fun isShowNative(isVip: Boolean): Boolean {
        // Negation of the tier's feedAdEnabled flag; false when data is missing.
        if (isVip) {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigMember != null && !_systemInfoData!!.userAdConfigMember!!.feedAdEnabled
        } else {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && !_systemInfoData!!.userAdConfigNormal!!.feedAdEnabled
        }
    }
    /**
     * 是否展示激励广告
     */
    fun isShowReward(isVip: Boolean): Boolean {
        // Negation of the tier's rewardAdEnabled flag; false when data is missing.
        if (isVip) {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigMember != null && !_systemInfoData!!.userAdConfigMember!!.rewardAdEnabled
        } else {
            return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && !_systemInfoData!!.userAdConfigNormal!!.rewardAdEnabled
        }
    }
    /**
     * Limits showings to cycleRounds per window of cycleDays, using a window start time and a
     * count kept in preferences. This method only reads the count and resets it to 0; it never
     * raises it.
     */
    fun isShowFrontAd(isVip: Boolean) : Boolean {
        val userAdConfigs = if (isVip) {
            _systemInfoData?.userAdConfigMember
        } else {
            _systemInfoData?.userAdConfigNormal
        }
        if (userAdConfigs == null) return false
        // Null cycle values become 0, and any zero or negative value turns the limit off, so the
        // result is true.
        val cycleDays = userAdConfigs.cycleDays ?: 0
        val cycleRounds = userAdConfigs.cycleRounds ?: 0

        if (cycleDays <= 0 || cycleRounds <= 0) {
            return true
        }
        val context = App.instance.applicationContext
        // A stored start time of 0 (never set) means the first call always opens a new window.
        val lastResetTime = SpUtil.getLong(context,SpConstants.KEY_USER_OPEN_TIME,0L)
        val lookCount = SpUtil.getInt(context,SpConstants.KEY_USER_LOOK_COUNT,0)

        // With cycleDays 2, the window is 2 × 86,400,000 = 172,800,000 ms. Once now reaches start
        // plus that, the start moves to now, the count is zeroed and the method returns true.
        // Inside the window, cycleRounds 3 with lookCount 3 gives false.
        val currentTime = System.currentTimeMillis()

        // 检查是否需要重置计数
        if (currentTime >= lastResetTime + cycleDays * 24L * 60 * 60 * 1000) {
            SpUtil.putLong(context,SpConstants.KEY_USER_OPEN_TIME, currentTime)
            SpUtil.putInt(context,SpConstants.KEY_USER_LOOK_COUNT,0)
            return true
        }

        // 检查是否达到展示次数限制
        return lookCount < cycleRounds
    }

    fun globalIntersEnable():Boolean {
        // Reads only the normal-tier config, whatever the user's VIP status, and returns the flag
        // itself, not its negation.
        return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && _systemInfoData!!.userAdConfigNormal!!.globalInterstitialAdEnabled
    }

    fun pageIntersEnable():Boolean {
        // Like globalIntersEnable, this reads only the normal tier and returns
        // pageInterstitialAdEnabled unnegated.
        return _systemInfoData != null && _systemInfoData!!.userAdConfigNormal != null && _systemInfoData!!.userAdConfigNormal!!.pageInterstitialAdEnabled
    }
}
