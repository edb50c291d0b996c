/*
 * Decides whether reward, interstitial and native ads may show, using the server ad strategy, the
 * caller's membership flag and the daily pure mode, then passes the request to AdManager with a
 * delegate that reports events. The interstitial paths share two process-wide flags.
 * isIntersShowing blocks a second interstitial. returnInters carries a pending page-return
 * interstitial from markReturnInters to consumeReturnInters. On each path that goes ahead, the
 * delegate's onAdRequest runs before AdManager is called, so the request event is reported first.
 */
package com.garnolio.fj.ad

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.cssky.adadapter.AdManager
import com.garnolio.fj.App
import com.garnolio.fj.ad.adaction.IntersAdStateDelegate
import com.garnolio.fj.ad.adaction.NativeAdStateDelegate
import com.garnolio.fj.ad.adaction.RewardAdStateDelegate
import com.garnolio.fj.common.constants.SpConstants
import com.garnolio.fj.common.utils.LogUtil
import com.garnolio.fj.common.utils.SpUtil
import com.garnolio.fj.config.AppDataManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 广告展示入口：按后台广告策略、会员身份与纯净模式决定是否展示，再交给广告 SDK
 */
object AdShowManager {

    private const val TAG = "AdShowManager"

    // 插屏广告是否正在展示，展示期间不再叠加新的插屏
    private var isIntersShowing = false

    // 从其他页面返回首页时是否待弹插屏
    private var returnInters = false

    /**
     * 激励视频；策略不展示或没有页面时关闭加载框，不发起请求
     */
    fun showRewardAd(activity: Activity?, delegate: RewardAdStateDelegate, isVip: Boolean) {
        if (activity == null || !AppDataManager.isShowReward(isVip)) {
            LogUtil.d(TAG, "showRewardAd skipped")
            delegate.dismissLoading()
            return
        }
        delegate.onAdRequest()
        AdManager.showRewardAd(activity, delegate)
    }

    /**
     * 全局插屏（回到前台、返回首页、定时、激励关闭后）：激励关闭后的插屏为组合插屏，
     * 其余按全局插屏开关或页面插屏配置
     */
    fun showIntersAd(activity: Activity?, delegate: IntersAdStateDelegate, isVip: Boolean) {
        val trigger = delegate.triggerPoint
        // Only the sign-in reward close trigger uses the combined interstitial switch. Any other
        // trigger shows if either the global switch or that trigger's own setting allows it.
        val enabled = if (trigger == AdTrigger.GAME_SIGN_IN_REWARD_CLOSE.value) {
            AppDataManager.shouldShowCombineIntersAd()
        } else {
            AppDataManager.isShowGlobalInters(isVip) || AppDataManager.shouldShowIntersAd(trigger, isVip)
        }
        if (enabled) showInters(activity, delegate)
    }

    /**
     * 弹窗关闭时的插屏，按位置配置（code 为触发点）决定
     */
    fun showIntersAdOnDialogClose(activity: Activity, delegate: IntersAdStateDelegate, isVip: Boolean) {
        if (AppDataManager.shouldShowSpecialIntersAd(delegate.triggerPoint, isVip)) {
            showInters(activity, delegate)
        }
    }

    private fun showInters(activity: Activity?, delegate: IntersAdStateDelegate) {
        // 纯净模式当天免插屏
        if (isIntersShowing || isPureModeActive()) return
        if (activity == null) {
            // 进程回到前台（ON_START）时页面还没 onResume：等进程 ON_RESUME（页面已 onResume）再在当前页面展示
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // The observer removes itself before showing, so it fires for one resume only.
                    // If no activity is current at that moment, the ad is dropped.
                    owner.lifecycle.removeObserver(this)
                    App.currentActivity?.let { showInters(it, delegate) }
                }
            })
            return
        }
        // The delegate is given this manager, which exposes setIntersShowingState and
        // resetIntersShowingState, the only writers of isIntersShowing.
        delegate.setGlobalShowState(this)
        delegate.onAdRequest()
        AdManager.showInterstitialAd(activity, delegate)
    }

    /**
     * 信息流广告，纯净模式当天不展示
     */
    fun showNativeAd(activity: Activity?, container: FrameLayout, delegate: NativeAdStateDelegate, isVip: Boolean) {
        // Unlike the reward path, a skipped native ad leaves the delegate untouched, so no request
        // event is reported and nothing is dismissed.
        if (activity == null || isPureModeActive() || !AppDataManager.isShowNative(isVip)) return
        delegate.onAdRequest()
        AdManager.showNativeAd(activity, container, delegate)
    }

    fun preRewardAd(activity: Activity) {
        AdManager.preloadRewardAd(activity)
    }

    fun preIntersAd(activity: Activity) {
        AdManager.preloadInterstitialAd(activity)
    }

    /**
     * 页面关闭返回时标记，回到首页时由 consumeReturnInters 取走
     */
    fun markReturnInters() {
        returnInters = true
    }

    /**
     * 每次返回只返回一次 true
     */
    fun consumeReturnInters(): Boolean {
        // Reads and clears the flag. Two finish calls before one consume still yield a single
        // true, and the next consume returns false.
        val result = returnInters
        returnInters = false
        return result
    }

    /**
     * 纯净模式开启当天有效，当日 24 点失效
     */
    fun isPureModeActive(): Boolean {
        val time = SpUtil.getLong(App.instance, SpConstants.KEY_PURE_MODE_TIME, 0L)
        // Zero or a negative value means pure mode was never switched on.
        if (time <= 0L) return false
        // Both times are formatted as day strings in the default time zone. A mode set at 23:50
        // and checked at 00:05 the next day gives two different strings and returns false.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return format.format(Date(time)) == format.format(Date())
    }

    fun setIntersShowingState() {
        isIntersShowing = true
    }

    fun resetIntersShowingState() {
        isIntersShowing = false
    }
}
